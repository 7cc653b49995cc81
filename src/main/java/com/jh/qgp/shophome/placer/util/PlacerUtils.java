/*
 * Static helpers that keep two in-memory lists and check device memory and storage. The lists hold
 * side-menu items and widget ids, and each getter hands back a fresh copy so callers cannot change
 * the stored list. isMemory chooses between a free external storage check and an available RAM
 * check, depending on whether the app is installed on external storage. Both checks answer true
 * only above 1024 MB. getTotalMemory reads the first line of /proc/meminfo and formats the total
 * for display.
 */
package com.jh.qgp.shophome.placer.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;
import android.util.Log;

import com.jh.common.app.application.AppSystem;
import com.jh.templateinterface.model.SideiItemDto;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 用来做占位控件的缓存类
 */
public class PlacerUtils {

    /**
     * Stays null until the first saveNews call; getNews treats null as empty.
     */
    private static List<SideiItemDto> listDto;
    /**
     * Created only by clearWidget, so clearWidget must run before the first addWidget call.
     */
    private static List<String> listWidget;

    /**
     * 存储侧滑widget数据源
     */
    public static void saveNews(List<SideiItemDto> dto) {
        if (listDto == null)
            listDto = new ArrayList<>();
        // Each save replaces the whole list rather than appending to it. A null argument leaves
        // the list empty.
        listDto.clear();
        if (dto != null) {
            listDto.addAll(dto);
        }
    }

    /**
     * 获得侧滑widget数据源的副本
     */
    public static List<SideiItemDto> getNews() {
        // Returns a new list each time, so a caller's edits never reach the stored items.
        List<SideiItemDto> dto = new ArrayList<>();
        if (listDto != null) {
            dto.addAll(listDto);
        }
        return dto;
    }

    /**
     * 当前页面是否有Widget 组件（Pager，View，Gallery， Slider）
     */

    public static void addWidget(String id) {
        // Duplicate ids are kept as given, because the list does not check for them.
        listWidget.add(id);
    }

    public static void clearWidget() {
        if (listWidget != null) {
            listWidget.clear();
        } else {
            listWidget = new ArrayList<>();
        }
    }

    public static List<String> getWidget() {
        // Like getNews, it returns a copy, and a list never created gives an empty result.
        List<String> listWidget_ = new ArrayList<>();
        if (listWidget != null) {
            listWidget_.addAll(listWidget);
        }
        return listWidget_;
    }

    /**
     * 比较当前手机可用运行内存与1G
     */

    public static boolean getAvailMemory() {
        boolean ishasSpace = false;
        int sizeMb = 1024;//内存1G,最小运行内存应该要有1G
        Context context = AppSystem.getInstance().getContext();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);

        // Converts bytes to MB. For example, 1,610,612,736 bytes gives 1536, which is above 1024,
        // so the result is true.
        long availMem = mi.availMem / 1024  / 1024;
        Log.d("\u02a3\ufffd\ufffd\u057c\ufffd", "availableSpare = " + availMem);
        // True means available RAM is above 1024 MB, as isAvaiableSpace answers for storage.
        if (availMem > sizeMb) {
            ishasSpace = true;
        }
        return ishasSpace;
    }


    public static boolean isMemory() {
        boolean result = false;
        // An app installed on external storage is judged by free external space. Otherwise it is
        // judged by available RAM. Either way true means more than 1024 MB is free.
        if (isSd()) {
            result = isAvaiableSpace();
        } else {
            result = getAvailMemory();
        }
        return result;
    }
    //判断当前App 是否安装在SDCard,true,SDCard, false手机内存
    public static boolean isSd() {
        Context context = AppSystem.getInstance().getContext();
        PackageManager pm = context.getPackageManager();
        ApplicationInfo appInfo=null;
        try {
            appInfo = pm.getApplicationInfo(AppSystem.getInstance().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Any lookup failure leaves appInfo null, which counts as internal storage, so isMemory
        // falls back to the RAM check.
        if (appInfo != null && (appInfo.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0) {
            return true;
        }else{
            return false;
        }
    }


    //判断内存能使用的空间
    public static boolean isAvaiableSpace() {
        int sizeMb = 1024;//内存1Gb,最小运行内存应该要有1G
        boolean ishasSpace = false;
        String state = Environment.getExternalStorageState();
        // When external storage is not mounted, no space is measured and the method answers false.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            String sdcard = Environment.getExternalStorageDirectory().getPath();
            StatFs statFs = new StatFs(sdcard);
            long blockSize = statFs.getBlockSize();
            long blocks = statFs.getAvailableBlocks();
            // Free bytes are converted to MB. For example, 524,288 blocks of 4,096 bytes make
            // 2,147,483,648 bytes, which is 2048 MB and passes the 1024 check.
            long availableSpare = (blocks * blockSize) / (1024 * 1024);
            Log.d("\u02a3\ufffd\ufffd\u057c\ufffd", "availableSpare = " + availableSpare);
            if (availableSpare > sizeMb) {
                ishasSpace = true;
            }
        }
        return ishasSpace;
    }


    //获取系统RAM总大小
    public static String getTotalMemory() {
        Context context = AppSystem.getInstance().getContext();
        String path = "/proc/meminfo";// 系统内存信息文件
        String firstLine;
        String[] tokens;
        long initial_memory = 0;
        try {
            FileReader fileReader = new FileReader(path);
            BufferedReader reader = new BufferedReader(
                    fileReader, 8192);
            firstLine = reader.readLine();//读取meminfo第一行，系统总内存大小
            // A typical first line, "MemTotal:   3915640 kB", splits into ["MemTotal:", "3915640",
            // "kB"], so tokens[1] holds the kilobyte count.
            tokens = firstLine.split("\\s+");
            for (String num : tokens) {
                Log.i(firstLine, num + "\t");
            }
            initial_memory = Integer.valueOf(tokens[1]).intValue() * 1024L;// 获得系统总内存，单位是KB，乘以1024转换为Byte
            reader.close();
        } catch (IOException e) {
        }
        // If reading fails with an IOException, initial_memory stays 0 and the formatted result
        // shows zero.
        return Formatter.formatFileSize(context, initial_memory);// Byte转换为KB或者MB，内存大小规格化
    }

}
