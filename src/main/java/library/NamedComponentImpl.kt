/*
 * A plain pair of a name and a data string, the value ContextComponentFactory builds.
 */
package library

class NamedComponentImpl(val name: String, val data: String)
