package sdk.ads.GestureTracker.Model;

public class AdCreative {
    // matched against ReportType.Kind.getCode()
    public int type;
    // the report address, with placeholders that ReportDataBuilder fills in
    public String data;
    public String id;

    public int getType() {
        return type;
    }

    public String getData() {
        return data;
    }

    public String getId() {
        return id;
    }
}
