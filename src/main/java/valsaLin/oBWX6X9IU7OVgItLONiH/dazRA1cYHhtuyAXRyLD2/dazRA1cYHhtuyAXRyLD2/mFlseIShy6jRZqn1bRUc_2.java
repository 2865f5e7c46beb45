package valsaLin.oBWX6X9IU7OVgItLONiH.dazRA1cYHhtuyAXRyLD2.dazRA1cYHhtuyAXRyLD2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class mFlseIShy6jRZqn1bRUc_2 {
    public static String oBWX6X9IU7OVgItLONiH(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
