// Stand-in for apilayer's numverify server (GET /api/validate), which can't be reached here.
// It answers from libphonenumber and its geocoder and carrier data, with only the fields the app reads.
package numverify;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberToCarrierMapper;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.google.i18n.phonenumbers.geocoding.PhoneNumberOfflineGeocoder;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class NumverifyServer {

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/validate", exchange -> {
            byte[] body = validate(queryParameter(exchange.getRequestURI().getRawQuery(), "number"))
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    static String queryParameter(String query, String name) {
        // Only the number parameter is read and any other parameter is ignored; the real numverify
        // service also requires an access_key and answers with an error without one.
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    static String validate(String number) {
        boolean valid = false;
        String localFormat = "", countryName = "", location = "", carrier = "", lineType = "";
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        try {
            PhoneNumber phoneNumber = util.parse(number, "ZZ");
            String region = util.getRegionCodeForNumber(phoneNumber);
            valid = util.isValidNumber(phoneNumber);
            localFormat = util.getNationalSignificantNumber(phoneNumber);
            countryName = region == null ? "" : new Locale("", region).getDisplayCountry(Locale.ENGLISH);
            location = PhoneNumberOfflineGeocoder.getInstance().getDescriptionForNumber(phoneNumber, Locale.ENGLISH);
            carrier = PhoneNumberToCarrierMapper.getInstance().getNameForNumber(phoneNumber, Locale.ENGLISH);
            lineType = util.getNumberType(phoneNumber).name().toLowerCase(Locale.ROOT);
        } catch (NumberParseException e) {
            // a number it cannot parse: valid false with empty fields
        }
        try {
            return new JSONObject().put("valid", valid).put("local_format", localFormat)
                    .put("country_name", countryName).put("location", location)
                    .put("carrier", carrier).put("line_type", lineType).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
