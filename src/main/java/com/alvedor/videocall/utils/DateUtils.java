/*
 * Turns API timestamps and epoch seconds into Dates trimmed to the minute, and compares Dates by
 * calendar day. Trimming works by formatting to "dd-MM-yyyy HH:mm" text and parsing it back
 * through getDateFromString. Day checks go through compareDates.
 */
package com.alvedor.videocall.utils;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {
    private final static String INPUT_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    private final static String OUTPUT_DATE_FORMAT = "dd-MM-yyyy HH:mm";

    private DateUtils() {

    }

    /**
     * True only when year, month and day of month all match, so time of day is ignored; both
     * callers build Calendars in the default zone.
     */
    private static Boolean compareDates(Calendar calendar1, Calendar calendar2) {
        if (calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                && calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH)
                && calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH))
            return true;
        else
            return false;
    }

    /**
     * Reads "2020-03-05T10:15:42Z" as UTC, formats it in the device zone ("05-03-2020 10:15" on a
     * UTC device), then reparses it, so seconds become zero. Returns null when the text does not
     * match.
     */
    public static Date getDate(String inputDate) {
        SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        // The trailing Z marks UTC, so the time is read in UTC and not in the device's zone.
        input.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        String formattedDate;

        try {
            Date date = input.parse(inputDate); // parse input
            formattedDate = output.format(date);
        } catch (ParseException e) {
            return null;
        }

        return getDateFromString(formattedDate);
    }

    /**
     * Expects epoch seconds, not milliseconds: 1600000000 becomes 1600000000000 ms before being
     * trimmed to the minute.
     */
    public static Date getDateFromMillis(long millis) {
        Date date = new Date();
        date.setTime(millis * 1000);
        SimpleDateFormat dateFormat = new SimpleDateFormat(OUTPUT_DATE_FORMAT);
        return getDateFromString(dateFormat.format(date));
    }

    /**
     * Parsing uses the default zone; any failure is logged and gives null.
     */
    public static Date getDateFromString(String inputDate) {
        SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        try {
            return output.parse(inputDate);
        } catch (Exception e) {
            Log.d("VideoCall", "EXC" + e.getMessage());
            return null;
        }


    }

    /**
     * Equal instants give false; only a strictly later input counts.
     */
    public static Boolean getRecentDates(Date input, Date currentDate) {
        return input.after(currentDate);
    }

    public static String getStringFromDate(final Date date, final String format) {
        if (date != null && format != null) {
            final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
            return simpleDateFormat.format(date);
        } else {
            return null;
        }
    }

    /**
     * True only when todayDate is the next calendar day after oldDate: 10 Mar 23:50 then 11 Mar
     * 00:10 gives true; a two-day gap, reversed order or null gives false.
     */
    public static boolean isAnotherDay(final Date todayDate, final Date oldDate) {
        if (todayDate != null && oldDate != null) {
            if (todayDate.after(oldDate)) {
                final Calendar todayCal = Calendar.getInstance();
                todayCal.setTime(todayDate);
                final Calendar oldCal = Calendar.getInstance();
                oldCal.setTime(oldDate);
                oldCal.add(Calendar.DAY_OF_YEAR, 1);
                return compareDates(todayCal, oldCal);
            }
        }
        return false;
    }

    public static boolean isSameDay(Date date, Date today) {
        if (date != null && today != null) {
            final Calendar dateCal = Calendar.getInstance();
            dateCal.setTime(date);
            final Calendar todayCal = Calendar.getInstance();
            todayCal.setTime(today);
            return compareDates(dateCal, todayCal);
        }
        return false;
    }
}
