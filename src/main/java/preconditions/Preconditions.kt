/*
 * Fills %s placeholders in order; once the placeholders run out, extra args are dropped, and extra
 * placeholders stay literal. For example, ("a %s b %s", 1) gives "a 1 b %s".
 */
package preconditions

object Preconditions {

    // Each %s in template is replaced by the next argument, in order.
    fun format(template: String, vararg args: Any?): String {
        val out = StringBuilder()
        var start = 0
        for (arg in args) {
            val at = template.indexOf("%s", start)
            if (at < 0) break
            out.append(template, start, at).append(arg)
            start = at + 2
        }
        return out.append(template, start, template.length).toString()
    }
}
