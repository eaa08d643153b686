/*
 * Static helpers in four groups that share no state apart from a log lock and a cached list.
 * buildBadgeList builds once and caches an unmodifiable catalogue of Reward entries, with tiered
 * ones coming from addBadgeTiers. parseWeather turns Open-Meteo JSON into WeatherData in an
 * OpenWeatherMap-like shape, with Kelvin temperatures, epoch seconds shifted by the location's UTC
 * offset, and condition entries built by toWeatherList. The log helpers write to Android's Log
 * under one lock, appending an indented stack trace via formatLogMessage, and createCmacOrFallback
 * picks between a plain Cmac and a provider-backed combination.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.model.weather.Current;
import com.calroro.computerlauncher2.model.weather.Daily;
import com.calroro.computerlauncher2.model.weather.Hourly;
import com.calroro.computerlauncher2.model.weather.Temp;
import com.calroro.computerlauncher2.model.weather.Weather;
import com.calroro.computerlauncher2.model.weather.WeatherData;

import java.net.UnknownHostException;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Mac;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class WeatherBadgeUtils implements MacFunction {
    /**
     * Null until buildBadgeList first runs; after that it holds the same unmodifiable list for
     * every caller.
     */
    public static List badgeCache;

    /**
     * Symbols for category badges, picked by PuzzleKind ordinal modulo 6, so the seventh kind
     * reuses the first symbol.
     */
    public static final String[] badgeSymbols = {"◆", "♠", "♟", "A", "✦", "▶"};

    public static final FloatHolder MINUS_ONE = new FloatHolder(-1.0f);
    public static final FloatHolder PLUS_ONE = new FloatHolder(1.0f);

    /**
     * Single lock shared by every Log helper and by formatLogMessage's walk along the cause chain.
     */
    public static final Object LOG_LOCK = new Object();

    /**
     * Synchronized on the class, so concurrent first calls build the list only once and later
     * calls return the cached instance.
     */
    public static synchronized List buildBadgeList() {
        List list;
        List list2 = badgeCache;
        if (list2 != null) {
            return list2;
        }
        ArrayList arrayList = new ArrayList();
        // Each threshold becomes one tier entry, so this line adds six games badges with ids
        // games_1 through games_1000; colors are passed as signed ARGB ints.
        addBadgeTiers(arrayList, "games", -16087809, R.string.badge_t_games, R.plurals.badge_d_games, 1, 10, 50, 100, 500, 1000);
        addBadgeTiers(arrayList, "streak", -38110, R.string.badge_t_streak, R.plurals.badge_d_streak, 3, 7, 14, 30, 60, 100);
        addBadgeTiers(arrayList, "daily", -19712, R.string.badge_t_daily, R.plurals.badge_d_daily, 1, 7, 30, 100);
        GameApp[] values = GameApp.values();
        // Counts the GameApp constants, the same as values().length, and uses the count as the
        // last variety threshold.
        int gameCount = 0;
        for (GameApp game : values) {
            gameCount++;
        }
        addBadgeTiers(arrayList, "variety", -13585322, R.string.badge_t_variety, R.plurals.badge_d_variety, 5, 10, 25, gameCount);
        addBadgeTiers(arrayList, "level", -4236558, R.string.badge_t_level, R.plurals.badge_d_level, 5, 10, 20, 30, 50);
        addBadgeTiers(arrayList, "bests", -1750963, R.string.badge_t_bests, R.plurals.badge_d_bests, 1, 10, 50, 100);
        // Single badges are built directly: the description plural is 0 and a plain string
        // resource fills the next slot, the reverse of the tier entries from addBadgeTiers.
        arrayList.add(new Reward("posted_1", "posted", 1, -10593050, R.string.badge_t_posted, 0, R.string.badge_d_posted, null, "1"));
        arrayList.add(new Reward("top_100", "top100", 0, -10593050, R.string.badge_t_top100, 0, R.string.badge_d_top100, null, "100"));
        arrayList.add(new Reward("top_10", "top10", 0, -12627531, R.string.badge_t_top10, 0, R.string.badge_d_top10, null, "10"));
        arrayList.add(new Reward("rank_1", "rank1", 0, -2842601, R.string.badge_t_rank1, 0, R.string.badge_d_rank1, null, "#1"));
        PuzzleKind[] values2 = PuzzleKind.values();
        for (PuzzleKind puzzleKind : values2) {
            StringBuilder sb = new StringBuilder("all_");
            // Locale.ROOT keeps the lower-casing of the enum name the same on every device locale,
            // so ids such as all_ plus the lowercase name are stable.
            String lowerCase = puzzleKind.name().toLowerCase(Locale.ROOT);
            sb.append(lowerCase);
            arrayList.add(new Reward(sb.toString(), "", 0, -16742021, R.string.badge_t_category, 0, R.string.badge_d_category, puzzleKind, badgeSymbols[puzzleKind.ordinal() % 6]));
        }
        addBadgeTiers(arrayList, "challenge", -1294214, R.string.badge_t_challenge, R.plurals.badge_d_challenge, 1, 10);
        arrayList.add(new Reward("event_1", "event", 1, -9823334, R.string.badge_t_event, 0, R.string.badge_d_event, null, "E"));
        arrayList.add(new Reward("event_top", "event_top", 0, -2842601, R.string.badge_t_event_top, 0, R.string.badge_d_event_top, null, "E"));
        addBadgeTiers(arrayList, "rewards", -14244198, R.string.badge_t_rewards, R.plurals.badge_d_rewards, 7, 30);
        arrayList.add(new Reward("continue_1", "continue", 1, -7461718, R.string.badge_t_continue, 0, R.string.badge_d_continue, null, "+"));
        arrayList.add(new Reward("night", "night", 0, -14142061, R.string.badge_t_night, 0, R.string.badge_d_night, null, "☾"));
        arrayList.add(new Reward("early", "early", 0, -24576, R.string.badge_t_early, 0, R.string.badge_d_early, null, "☀"));
        // Wrapping the list stops callers from changing the shared cached catalogue.
        list = Collections.unmodifiableList(arrayList);
        badgeCache = list;
        return list;
    }

    public static final void notifyIfEnabled(Listener node) {
        // The cast throws ClassCastException for a node that is not a ModifierNode; invalidation
        // happens only when its state is marked dirty.
        if (((ModifierNode) node).state.dirty) {
            ViewCompatUtils.getNodeCoordinates(node, 1).invalidate();
        }
    }

    /**
     * Missing current, daily or any of the five daily arrays read with getJSONArray throws
     * JSONException; the other fields fall back to defaults via the opt methods.
     */
    public static WeatherData parseWeather(String json) throws JSONException {
        JSONObject root = new JSONObject(json);
        JSONObject current = root.getJSONObject("current");
        JSONObject daily = root.getJSONObject("daily");

        JSONArray dailyMaxTemps = daily.getJSONArray("temperature_2m_max");
        JSONArray dailyMinTemps = daily.getJSONArray("temperature_2m_min");
        JSONArray dailyWeatherCodes = daily.getJSONArray("weather_code");
        JSONArray dailySunrise = daily.getJSONArray("sunrise");
        JSONArray dailySunset = daily.getJSONArray("sunset");

        WeatherData data = new WeatherData();
        data.source = "open-meteo";
        data.lat = (float) root.optDouble("latitude", 0.0);
        data.lon = (float) root.optDouble("longitude", 0.0);
        data.timezone = root.optString("timezone", "");
        // UTC offset in seconds drives every date conversion below; when it is absent, times are
        // treated as UTC.
        data.timezone_offset = root.optInt("utc_offset_seconds", 0);
        
        // A missing is_day counts as day, giving a day icon.
        boolean currentIsDay = current.optInt("is_day", 1) == 1;
        int currentWeatherCode = current.optInt("weather_code", 0);

        data.current = new Current();
        // The current timestamp is the device clock in seconds, not a value from the JSON.
        data.current.dt = (int) (System.currentTimeMillis() / 1000);
        // Adding 273.15 turns a Celsius reading into Kelvin, so 20 becomes 293.15; the same shift
        // applies to every temperature here.
        data.current.temp = (float) (current.optDouble("temperature_2m", 0) + 273.15);
        data.current.feels_like = (float) (current.optDouble("apparent_temperature", 0) + 273.15);
        data.current.humidity = current.optInt("relative_humidity_2m", 0);
        // Pressure is fixed at 1013 rather than read from the JSON.
        data.current.pressure = 1013;
        data.current.wind_speed = (float) current.optDouble("wind_speed_10m", 0);
        // The current sunrise and sunset come from the first daily entry.
        data.current.sunrise = (int) parseLocalDateToEpoch(dailySunrise.optString(0, ""), data.timezone_offset);
        data.current.sunset = (int) parseLocalDateToEpoch(dailySunset.optString(0, ""), data.timezone_offset);
        data.current.weather = toWeatherList(currentWeatherCode, currentIsDay);
        data.current.clouds = current.optInt("cloud_cover", 0);
        data.current.wind_deg = current.optInt("wind_direction_10m", 0);
        data.current.visibility = (int) Math.round(current.optDouble("visibility", 0));
        data.current.dew_point = (float) (current.optDouble("dew_point_2m", 0) + 273.15);
        data.current.rain = (float) current.optDouble("precipitation", 0);

        JSONArray dailyRainSums = daily.optJSONArray("precipitation_sum");

        data.daily = new ArrayList<>();
        // The maximum-temperature array sets the day count. Shorter companion arrays fall back to
        // 0 or to an empty date, which parseLocalDateToEpoch turns into 0.
        for (int i = 0; i < dailyMaxTemps.length(); i++) {
            Daily day = new Daily();
            // The time array is read with getJSONArray inside the loop, so if it is missing,
            // parsing throws only when there is at least one day.
            JSONArray times = daily.getJSONArray("time");
            String dateStr = times.optString(i, "");
            day.dt = (int) parseLocalDateToEpoch(dateStr, data.timezone_offset);
            day.sunrise = (int) parseLocalDateToEpoch(dailySunrise.optString(i, ""), data.timezone_offset);
            day.sunset = (int) parseLocalDateToEpoch(dailySunset.optString(i, ""), data.timezone_offset);

            day.temp = new Temp();
            day.temp.max = (float) (dailyMaxTemps.optDouble(i, 0) + 273.15);
            day.temp.min = (float) (dailyMinTemps.optDouble(i, 0) + 273.15);
            // Only daily extremes arrive, so the day and evening values take the maximum and the
            // night and morning values take the minimum.
            day.temp.day = day.temp.max;
            day.temp.night = day.temp.min;
            day.temp.eve = day.temp.max;
            day.temp.morn = day.temp.min;

            int weatherCode = dailyWeatherCodes.optInt(i, 0);
            // Daily entries always use day icons.
            day.weather = toWeatherList(weatherCode, true);
            // precipitation_sum is optional; without it every day's rain is 0.
            day.rain = dailyRainSums == null ? 0 : (float) dailyRainSums.optDouble(i, 0);

            data.daily.add(day);
        }

        JSONObject hourlyObj = root.optJSONObject("hourly");
        int utcOffsetSeconds = data.timezone_offset;
        ArrayList<Hourly> hourlyList = new ArrayList<>();
        if (hourlyObj != null) {
            JSONArray timeArr = hourlyObj.optJSONArray("time");
            JSONArray tempArr = hourlyObj.optJSONArray("temperature_2m");
            JSONArray wxArr = hourlyObj.optJSONArray("weather_code");
            JSONArray isDayArr = hourlyObj.optJSONArray("is_day");
            // Hourly entries are built only when time, temperature and weather_code arrays all
            // exist; is_day is optional and defaults to day.
            if (timeArr != null && tempArr != null && wxArr != null) {
                // Cutoff is one hour before now, so the slot in progress is kept while earlier
                // ones are skipped.
                long nowEpoch = (System.currentTimeMillis() / 1000) - 3600;
                // Parsed as UTC and shifted by the offset, as in parseLocalDateToEpoch: at offset
                // 7200, a local 14:00 parses as 14:00 UTC and becomes 12:00 UTC.
                DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US);
                fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
                // At most 48 entries are kept, counted after skipping past and unparseable slots.
                for (int i = 0; i < timeArr.length() && hourlyList.size() < 48; i++) {
                    long localEpoch;
                    try {
                        String ts = timeArr.optString(i, "");
                        Date parsed = fmt.parse(ts);
                        if (parsed == null) continue;
                        long utcEpoch = parsed.getTime() / 1000L;
                        localEpoch = utcEpoch - (long) utcOffsetSeconds;
                        if (localEpoch < nowEpoch) continue;
                    } catch (ParseException e) {
                        continue;
                    }
                    Hourly h = new Hourly();
                    h.dt = (int) localEpoch;
                    h.temp = (float) (tempArr.optDouble(i, 0) + 273.15);
                    boolean isDaySlot = isDayArr == null || isDayArr.optInt(i, 1) == 1;
                    h.weather = toWeatherList(wxArr.optInt(i, 0), isDaySlot);
                    hourlyList.add(h);
                }
            }
        }
        data.hourly = hourlyList;
        // No minute-level data is produced; the list is empty rather than null.
        data.minutely = new ArrayList<>();
        return data;
    }

    public static final void logSlf4Warning(String str) {
        System.err.println("SLF4J: " + str);
    }

    public static final void logException(String str, Throwable th) {
        System.err.println(str);
        System.err.println("Reported exception:");
        th.printStackTrace();
    }

    /**
     * No time zone is set, so the text is read in the JVM default zone; empty, null or unparseable
     * input gives 0, and text longer than 10 characters uses the date-time pattern.
     */
    public static long parseDateToEpoch(String dateStr) {
        if (dateStr == null || dateStr.isEmpty()) return 0;
        String fmt;
        if (dateStr.length() > 10) {
            fmt = "yyyy-MM-dd'T'HH:mm";
        } else {
            fmt = "yyyy-MM-dd";
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(fmt, Locale.US);
            Date d = sdf.parse(dateStr);
            if (d == null) return 0;
            return d.getTime() / 1000L;
        } catch (ParseException e) {
            return 0;
        }
    }

    // Reads a location wall-clock date as UTC and subtracts the location's UTC offset.
    private static long parseLocalDateToEpoch(String dateStr, int utcOffsetSeconds) {
        if (dateStr == null || dateStr.isEmpty()) return 0;
        // A date alone is 10 characters, so anything longer, such as a 16-character date with
        // hours and minutes, uses the date-time pattern.
        SimpleDateFormat sdf = new SimpleDateFormat(dateStr.length() > 10 ? "yyyy-MM-dd'T'HH:mm" : "yyyy-MM-dd", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date d = sdf.parse(dateStr);
            // Subtracting the offset moves the wall-clock time to UTC: at -18000 (UTC-5), local
            // midnight parses as 00:00 UTC and becomes 05:00 UTC.
            return d == null ? 0 : d.getTime() / 1000L - utcOffsetSeconds;
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Adds one Reward per threshold, in order, with id type_threshold and the threshold text as
     * its symbol; for example "challenge" with 1 and 10 gives challenge_1 and challenge_10.
     */
    public static void addBadgeTiers(ArrayList list, String promptType, int colorArgb, int titleRes, int descPlural, int... thresholds) {
        for (int threshold : thresholds) {
            String label = String.valueOf(threshold);
            list.add(new Reward(promptType + "_" + label, promptType, threshold, colorArgb, titleRes, descPlural, 0, null, label));
        }
    }

    // Maps a WMO weather code to an OpenWeatherMap-style weather entry
    public static ArrayList toWeatherList(int wmoCode, boolean isDay) {
        Weather w = new Weather();
        int owmId;
        // The id, icon and main tables are separate chains; an unlisted code such as 10 gets id
        // 804, icon 03 and main Rain, and every code from 95 up counts as a thunderstorm.
        if (wmoCode == 0) {
            owmId = 800;
        } else if (wmoCode == 1 || wmoCode == 2) {
            owmId = 801;
        } else if (wmoCode == 3) {
            owmId = 804;
        } else if (wmoCode == 45 || wmoCode == 48) {
            owmId = 741;
        } else if (wmoCode >= 51 && wmoCode <= 57) {
            owmId = 300;
        } else if ((wmoCode >= 61 && wmoCode <= 67) || (wmoCode >= 80 && wmoCode <= 82)) {
            owmId = 500;
        } else if ((wmoCode >= 71 && wmoCode <= 77) || wmoCode == 85 || wmoCode == 86) {
            owmId = 600;
        } else if (wmoCode >= 95) {
            owmId = 200;
        } else {
            owmId = 804;
        }
        w.id = owmId;

        // Day or night picks the icon suffix: code 61 at night gives 10n.
        String suffix = isDay ? "d" : "n";
        
        String iconCode;
        if (wmoCode == 0) {
            iconCode = "01";
        } else if (wmoCode == 1 || wmoCode == 2) {
            iconCode = "02";
        } else if (wmoCode == 3) {
            iconCode = "04";
        } else if (wmoCode == 45 || wmoCode == 48) {
            iconCode = "50";
        } else if (wmoCode >= 51 && wmoCode <= 57) {
            iconCode = "09";
        } else if ((wmoCode >= 61 && wmoCode <= 67) || (wmoCode >= 80 && wmoCode <= 82)) {
            iconCode = "10";
        } else if ((wmoCode >= 71 && wmoCode <= 77) || wmoCode == 85 || wmoCode == 86) {
            iconCode = "13";
        } else if (wmoCode >= 95) {
            iconCode = "11";
        } else {
            iconCode = "03";
        }
        
        w.icon = iconCode.concat(suffix);

        String main;
        if (wmoCode == 0) {
            main = "Clear";
        } else if (wmoCode == 1 || wmoCode == 2 || wmoCode == 3) {
            main = "Clouds";
        } else if (wmoCode == 45 || wmoCode == 48) {
            main = "Fog";
        } else if (wmoCode >= 51 && wmoCode <= 57) {
            main = "Drizzle";
        } else if ((wmoCode >= 71 && wmoCode <= 77) || wmoCode == 85 || wmoCode == 86) {
            main = "Snow";
        } else if (wmoCode >= 95) {
            main = "Thunderstorm";
        } else {
            // Rain covers 61 to 67 and 80 to 82 as well as every code not matched above.
            main = "Rain";
        }
        w.main = main;
        // The description repeats the main text; no finer wording is produced.
        w.description = main;

        ArrayList list = new ArrayList();
        list.add(w);
        return list;
    }

    /**
     * The lock is taken here and again in formatLogMessage; Java monitors are reentrant, so the
     * nested lock does not block.
     */
    public static void logDebug(String str, String str2) {
        synchronized (LOG_LOCK) {
            Log.d(str, formatLogMessage(str2, null));
        }
    }

    /**
     * The key bytes always build a Cmac first; if the provider is present and accepts AESCMAC, a
     * HomeCallback wrapping that Cmac and a provider-backed TaggedHolder is returned, otherwise
     * the Cmac alone.
     */
    public static MacFunction createCmacOrFallback(CmacSpec spec) {
        KeyHolder keyHolder = spec.callback;
        Cmac fallback = new Cmac(((KeyBytes) keyHolder.value).toByteArray());
        try {
            Provider p = SpakeGroup.conscryptProvider();
            // A missing provider is turned into an exception so the one catch below returns the
            // Cmac for both cases.
            if (p == null) throw new GeneralSecurityException("Conscrypt not available");
            // Throws if the provider does not support AES-CMAC
            Mac.getInstance("AESCMAC", p);
            TaggedHolder adapter = new TaggedHolder(((KeyBytes) keyHolder.value).toByteArray(), p);
            return new HomeCallback(fallback, adapter, (byte) 25);
        } catch (GeneralSecurityException e) {
            return fallback;
        }
    }

    public static void warn(String str, String str2) {
        logWarning(str, str2);
    }

    public static void logInfo(String str, String str2) {
        synchronized (LOG_LOCK) {
            Log.i(str, formatLogMessage(str2, null));
        }
    }

    public static void logWarning(String str, String str2) {
        synchronized (LOG_LOCK) {
            Log.w(str, formatLogMessage(str2, null));
        }
    }

    public static void logWarningWithThrowable(String str, String str2, Throwable th) {
        synchronized (LOG_LOCK) {
            Log.w(str, formatLogMessage(str2, th));
        }
    }

    public static void logError(String str, String str2) {
        synchronized (LOG_LOCK) {
            Log.e(str, formatLogMessage(str2, null));
        }
    }

    public static void logErrorWithThrowable(String str, String str2, Throwable th) {
        synchronized (LOG_LOCK) {
            Log.e(str, formatLogMessage(str2, th));
        }
    }

    /**
     * Walks the cause chain: if any cause is an UnknownHostException, a one-line note replaces the
     * trace; otherwise the whole trace of e is used with tabs turned into four spaces.
     */
    public static String formatLogMessage(String message, Throwable e) {
        String stackInfo = null;
        if (e != null) {
            synchronized (LOG_LOCK) {
                Throwable throwable = e;
                while (true) {
                    if (throwable == null) {
                        stackInfo = Log.getStackTraceString(e).trim().replace("\t", "    ");
                        break;
                    } else if (throwable instanceof UnknownHostException) {
                        stackInfo = "UnknownHostException (no network)";
                        break;
                    } else {
                        throwable = throwable.getCause();
                    }
                }
            }
        }

        // TextUtils.isEmpty also covers null, so without a throwable the message comes back
        // unchanged.
        if (!TextUtils.isEmpty(stackInfo)) {
            // Every trace line after the first is indented two spaces under the message.
            String t = stackInfo.replace("\n", "\n  ");
            int length = message.length();
            // Capacity is the message, three characters for the newline and two spaces, the trace,
            // and one for the final newline: a 5-character message and 10-character trace need 19.
            int rawSize = String.valueOf(t).length() + (length + 3);
            StringBuilder builder = new StringBuilder(rawSize + 1);
            message = builder.append(message).append("\n  ").append(t).append("\n").toString();
        }
        return message;
    }
}
