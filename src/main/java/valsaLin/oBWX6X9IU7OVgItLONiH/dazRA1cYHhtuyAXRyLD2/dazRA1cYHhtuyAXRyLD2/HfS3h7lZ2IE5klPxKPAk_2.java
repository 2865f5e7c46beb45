package valsaLin.oBWX6X9IU7OVgItLONiH.dazRA1cYHhtuyAXRyLD2.dazRA1cYHhtuyAXRyLD2;

import java.io.File;

public class HfS3h7lZ2IE5klPxKPAk_2 {
    public static boolean xZwOHizMDcGePSqfvWA8(File file) {
        return file.delete();
    }
}
