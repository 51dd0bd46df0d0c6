/*
 * isNotNat is true only for an explicit is_nat of 0; an absent key keeps 1.
 */
package com.fc.facemaster.api.bean;

import com.google.gson.annotations.SerializedName;

public class NatFlag {
    @SerializedName(value = "is_nat")
    public int nat = 1;

    public boolean isNotNat() {
        return nat == 0;
    }


}
