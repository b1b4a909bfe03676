/*
 * Data class of thirteen boolean flags, all false by default and changeable in place.
 */
package unnamed

data class FeatureFlags(
    var enabled: Boolean = false,
    var visible: Boolean = false,
    var locked: Boolean = false,
    var muted: Boolean = false,
    var archived: Boolean = false,
    var pinned: Boolean = false,
    var hidden: Boolean = false,
    var starred: Boolean = false,
    var selected: Boolean = false,
    var expanded: Boolean = false,
    var dirty: Boolean = false,
    var ready: Boolean = false,
    var active: Boolean = false
) {
    /**
     * Turns on enabled, archived, pinned and hidden together and leaves the other nine flags as
     * they are, so repeated calls change nothing further.
     */
    fun enableCore() {
        enabled = true
        archived = true
        pinned = true
        hidden = true
    }
}
