// Part of the stand-in for the platform's server (stubs/backend), in the role of Google's web APIs
// the app calls by URL: geocode (place ids from the seed's region table), distance matrix
// (great-circle distance) and static maps (a small generated PNG).
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

import stub.backend.Backend.Reply;
import stub.backend.Backend.Req;

import static stub.backend.Backend.obj;

class GoogleApi {

    static void register(Backend b) {
        b.route("/maps/api/geocode/json", GoogleApi::geocode);
        b.route("/maps/api/distancematrix/json", GoogleApi::matrix);
        b.route("/maps/api/staticmap", GoogleApi::staticMap);
    }

    /** The seeded region whose box holds the point, or null. */
    static JsonObject region(State s, double lat, double lng) {
        for (JsonElement e : s.list("regions")) {
            JsonObject r = e.getAsJsonObject();
            if (lat >= r.get("min_lat").getAsDouble() && lat <= r.get("max_lat").getAsDouble()
                    && lng >= r.get("min_lng").getAsDouble() && lng <= r.get("max_lng").getAsDouble()) return r;
        }
        return null;
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2), dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static double[] point(String s) {
        String[] p = s.split(",");
        return new double[]{Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())};
    }

    /**
     * Only the seeded region boxes can match, giving at most a province result and a district
     * result and never a street address, unlike Google's geocoder.
     */
    static Object geocode(Req r) {
        double[] p = point(r.str("latlng"));
        JsonObject g = region(r.s, p[0], p[1]);
        List<Object> results = new ArrayList<>();
        if (g != null) {
            String n1 = g.get("name_level_1").getAsString(), n2 = g.get("name_level_2").getAsString();
            results.add(obj("place_id", g.get("place_id_level_1").getAsString(), "formatted_address", n1 + "، السعودية",
                    "types", List.of("administrative_area_level_1", "political")));
            results.add(obj("place_id", g.get("place_id_level_2").getAsString(), "formatted_address", n2 + "، " + n1 + "، السعودية",
                    "types", List.of("administrative_area_level_2", "political")));
        }
        return Backend.json(obj("results", results, "status", results.isEmpty() ? "ZERO_RESULTS" : "OK"));
    }

    static Object matrix(Req r) {
        double[] o = point(r.str("origins")), d = point(r.str("destinations"));
        double km = km(o[0], o[1], d[0], d[1]);
        // Distance is a straight line and time assumes a fixed 40 km/h, unlike Google, which
        // measures and times road routes; the address fields echo the raw coordinates.
        int metres = (int) Math.round(km * 1000), seconds = (int) Math.round(km / 40 * 3600);
        Object element = obj("distance", obj("text", String.format(Locale.US, "%.1f km", km), "value", metres),
                "duration", obj("text", (seconds / 60) + " mins", "value", seconds), "status", "OK");
        return Backend.json(obj("destination_addresses", List.of(r.str("destinations")), "origin_addresses", List.of(r.str("origins")),
                "rows", List.of(obj("elements", List.of(element))), "status", "OK"));
    }

    /**
     * The image is a flat backdrop with one centred dot and ignores center, zoom and markers,
     * unlike Google's rendered map.
     */
    static Object staticMap(Req r) throws Exception {
        String[] size = (r.has("size") ? r.str("size") : "300x200").split("x");
        int w = Math.min(640, Integer.parseInt(size[0])), h = Math.min(640, Integer.parseInt(size[1]));
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xE8E4D8));
        g.fillRect(0, 0, w, h);
        g.setColor(new Color(0xD93025));
        g.fillOval(w / 2 - 8, h / 2 - 8, 16, 16);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        Reply rep = new Reply();
        rep.type = "image/png";
        rep.body = out.toByteArray();
        return rep;
    }
}
