package valsaLin.oBWX6X9IU7OVgItLONiH.dazRA1cYHhtuyAXRyLD2.dazRA1cYHhtuyAXRyLD2;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class YNxMIqLfYqPSIvUlqFM2_2 {
    // A copy of value, through JSON, as type.
    public static <T> T dazRA1cYHhtuyAXRyLD2(Object value, Type type) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(value), type);
    }
}
