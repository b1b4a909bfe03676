// Stand-in for Glide's Priority (Glide's AAR needs AndroidX AARs that are not served): the order in which
// waiting loads run, IMMEDIATE first.
package com.bumptech.glide;

public enum Priority {
    IMMEDIATE, HIGH, NORMAL, LOW
}
