// Stand-in for the MSA OAID SDK's id holder (com.bun.miitmdid), not on Maven Central.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
