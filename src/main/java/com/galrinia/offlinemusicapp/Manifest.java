/*
 * Holds a single permission name string as a constant inside a nested permission class.
 */
package com.galrinia.offlinemusicapp;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="uz.abror.Muhammadiy.permission.C2D_MESSAGE";
    }
}
