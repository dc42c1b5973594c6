/*
 * Exposes the package's custom C2D_MESSAGE permission name as a string constant.
 */
package com.obvovan.photoreflection;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.obvovan.photoreflection.permission.C2D_MESSAGE";
    }
}
