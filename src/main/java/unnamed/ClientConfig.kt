/*
 * Mutable settings holder whose defaults are enabled, level one and empty text fields.
 */
package unnamed

class ClientConfig {
    var enabled: Boolean = true
    var level: Int = 1
    var title: String = ""
    var description: String? = ""
    var label: String? = ""
    var tooltip: String? = ""
    var summary: String? = ""
}
