package valsaLin.oBWX6X9IU7OVgItLONiH.dazRA1cYHhtuyAXRyLD2.dazRA1cYHhtuyAXRyLD2;

import android.content.res.Resources;

public class hK2OXCnbwnhSq9v4RvMv_2 {
    public static int oBWX6X9IU7OVgItLONiH() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
