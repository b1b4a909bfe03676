// Stand-in for Glide's DataSource (Glide's AAR needs AndroidX AARs that are not served): where a loaded image came from.
package com.bumptech.glide.load;

public enum DataSource {
    LOCAL, REMOTE, DATA_DISK_CACHE, MEMORY_CACHE
}
