package valsaLin.oBWX6X9IU7OVgItLONiH.dazRA1cYHhtuyAXRyLD2.dazRA1cYHhtuyAXRyLD2;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class HeTxPWQtp5HCRC16vKM7_2 {
    public static boolean tv8Odkq612zorYPLyI7B(Bitmap bitmap, File file, Bitmap.CompressFormat format) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}
