package platform

// The engine's side that updateDisplayMetrics reports to.
interface ContextHandler
