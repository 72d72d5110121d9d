/*
 * Formats and parses dates with SimpleDateFormat in the device's default time zone. Each method
 * creates its own formatter, so the methods share no state. Timestamps passed in are in seconds
 * and are multiplied by 1000 before formatting. convertTimeToFormat and timeStampToFormat measure
 * elapsed time against getUnixStamp.
 */
package com.xl.zhongjuteng.utils;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@SuppressLint("SimpleDateFormat")
public class DateUtils {

    /**
     * XXX prints an ISO offset such as +08:00, and ZZ prints an RFC 822 offset such as +0800.
     */
    public static final String yyyy_MM_dd_HH_mm_ss_XXX = "yyyy-MM-dd'T'HH:mm:ssXXX";
    public static final String yyyy_MM_dd_HH_mm_ss_ZZ = "yyyy-MM-dd'T'HH:mm:ssZZ";
    public static final String yyyy_MM_dd_HH_mm_ss = "yyyy-MM-dd HH:mm:ss";

    //获得当前日期
    public static String getDate() {
        // The pattern ends with a space, so the text returned also ends with one.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd ");
        return dateFormat.format(new Date());
    }

    //将日期转成字符串YYYY-MM-DD
    public static String dateToYyMmDd(Date date) {

        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd ");
        return dateFormat.format(date);
    }

    public static String getDateFromISO2Str(String ISOString){
        // The pattern has no zone, so the text is read as local time. Any characters after the
        // seconds, such as an offset, are ignored, because parse stops where the pattern ends.
        DateFormat iso_dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

        Date iso_date = null;
        try {
            iso_date = iso_dateFormat.parse(ISOString);
        } catch (ParseException e) {
            e.printStackTrace();
            // Text that does not match the pattern is shown as it came.
            return ISOString;
        }

        // The UK locale makes the day and month names in Date.toString text English.
        SimpleDateFormat iso_date_sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.UK);
        Date date = null;
        try {
            date = iso_date_sdf.parse(iso_date.toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        DateFormat dateFormat = new SimpleDateFormat("MM-dd ");
        DateFormat thisDate = new SimpleDateFormat("yyyy-MM-dd ");
        DateFormat current = new SimpleDateFormat("yyyy-MM-dd ");

        // The result is "HH:mm" for a date that falls today, and "MM-dd HH:mm" for any other day.
        // The trailing space in the day pattern separates the two parts.
        String result = dateFormat.format(date);

        if (current.format(new Date()).equals(thisDate.format(date))) {
            result = "";
        }

        result += new SimpleDateFormat("HH:mm").format(date);

        return result;
    }

    public static String getAfterDay(int dayInterval) {
        Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        calendar.setTime(date);
        // A negative interval goes back in time, and the calendar carries across month and year
        // boundaries.
        calendar.add(Calendar.DATE, dayInterval);
        return dateToYyMmDd(calendar.getTime());
    }

    public static String dateToString(Date date) {
        DateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
        return dateFormat.format(date);

    }


    public static long getUnixStamp() {

        return System.currentTimeMillis() / 1000;
    }

    public static String getYesterdayDate() {
        Calendar calendar = Calendar.getInstance();
        // The calendar carries into the previous month or year, so the first day of a month gives
        // the last day of the month before.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        return sdf1.format(calendar.getTime());
    }

    public static String getTodayDate() {
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        return sdf1.format(new Date());
    }

    /**
     * 秒级时间戳转 yyyy-MM-dd HH:mm:ss
     */
    public static String timeStampToStr(long stamp) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The seconds are turned into milliseconds as a long, so large stamps do not overflow. For
        // example, 0 becomes the epoch in local time.
        return sdr.format(stamp * 1000);
    }

    /**
     * 秒级时间戳转 yyyy-MM-dd
     */
    public static String formatDate(long stamp) {
        Date date = new Date(stamp * 1000);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date);
    }


    /**
     * 秒级时间戳转 HH:mm:ss
     */
    public static String getTime(long stamp) {
        Date date = new Date(stamp * 1000);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String res = simpleDateFormat.format(date);
        // The formatted text holds a single space, so arr[1] is the "HH:mm:ss" part.
        String[] arr = res.split("\\s");
        if (arr.length > 1)
            return arr[1];
        else return null;
    }

    /**
     * 友好的时间显示格式
     * 一分钟前
     * 一小时前
     * .....
     */
    public static String convertTimeToFormat(long time) {
        // For example, 7200 s gives "2小时前", and 40 days gives "1个月前". A month counts as 30 days
        // and a year as 360 days. A time in the future gives a negative difference, so it keeps
        // "刚刚".
        long cTime = getUnixStamp();
        long mTime = cTime - time;
        String res = "刚刚";

        if (mTime < 60 && mTime >= 0) {
            res = "刚刚";
        } else if (mTime >= 60 && mTime < 3600) {
            res = mTime / 60 + "分钟前";
        } else if (mTime >= 3600 && mTime < 3600 * 24) {
            res = mTime / 3600 + "小时前";
        } else if (mTime >= 3600 * 24 && mTime < 3600 * 24 * 30) {
            res = mTime / 3600 / 24 + "天前";
        } else if (mTime >= 3600 * 24 * 30 && mTime < 3600 * 24 * 30 * 12) {
            res = mTime / 3600 / 24 / 30 + "个月前";
        } else if (mTime >= 3600 * 24 * 30 * 12) {
            res = mTime / 3600 / 24 / 30 / 12 + "年前";
        }
        return res;
    }


    /**
     * 时间戳转分钟
     */
    public static String timeStampToFormat(long startTime) {
        // The result is whole minutes elapsed, truncated, so 150 s gives "2". A start time in the
        // future gives a negative number.
        return ((getUnixStamp() - startTime) / 60) + "";
    }


}
