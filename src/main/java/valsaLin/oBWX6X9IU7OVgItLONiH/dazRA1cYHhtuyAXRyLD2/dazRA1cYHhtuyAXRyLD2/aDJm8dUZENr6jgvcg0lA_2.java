package valsaLin.oBWX6X9IU7OVgItLONiH.dazRA1cYHhtuyAXRyLD2.dazRA1cYHhtuyAXRyLD2;

import android.os.Environment;

import com.base.common.ui.ContainerActivity;

import java.io.File;

public class aDJm8dUZENr6jgvcg0lA_2 {
    // The images of saved faces, in the app's own files.
    public static File oBWX6X9IU7OVgItLONiH() {
        File dir = new File(ContainerActivity.app.getFilesDir(), "face");
        dir.mkdirs();
        return dir;
    }

    // The shared pictures folder.
    public static File iJR8NmzkBOMDXMyZOjUF() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        return dir;
    }
}
