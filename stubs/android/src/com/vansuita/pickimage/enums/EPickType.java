/*
 * Stand-in for com.vansuita.pickimage.enums.EPickType (PickImage), which no registry here serves:
 * where a picked image came from.
 */
package com.vansuita.pickimage.enums;

public enum EPickType {
    CAMERA, GALLERY
}
