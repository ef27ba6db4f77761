/*
 * Static helpers that read device, screen, network and installed-app details, plus the
 * read-or-create logic for a persistent device identifier. The identifier is stored as AesCipher
 * ciphertext in three places: an app-private file, a file on shared storage, and preferences.
 * getDeviceId2 reads them in that order, copies what it finds into some of the other stores, and
 * generates and saves a new identifier only when all three are empty. IMEI, Android ID, Wi-Fi MAC
 * and the app-name list are kept in static fields for the life of the process. Several getters
 * return "" early, depending on session order info or app metadata.
 */
package com.alrerix.sx.activate;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

/**
 * 获取设备信息
 */
public class DeviceInfoHelper {

  /**
   * Process-wide caches in which an empty string means "not read yet", so a lookup whose real
   * result is "" runs again on every call.
   */
  private static String cachedImei = "";
  private static String cachedAndroidId = "";
  private static String cachedMacAddress = "";
  private static String cachedAppNames = "";

  /**
   * 获取屏幕宽度，单位px
   *
   * @param context 上下文
   * @return 屏幕宽度
   */
  public static int getScreenWidth(Context
      context) {
    // Comes from the resources' current metrics, so it follows the current orientation;
    // getRealScreenWidth falls back to this value.
    DisplayMetrics dm = context.getResources().getDisplayMetrics();
    int width = dm.widthPixels;
    return width;
  }



  /**
   * 判断是否安装了 QQ
   *
   * @param context 上下文
   * @return
   */
  public static boolean isQqInstalled(Context
      context) {
    PackageManager pm = context.getPackageManager();
    // A linear scan of every installed package for one exact package name. isWeChatInstalled
    // repeats the same scan with another name.
    List<PackageInfo> packages = pm.getInstalledPackages(0);
    if (packages != null) {
      for (int i = 0; i < packages.size(); i++) {
        PackageInfo packageInfo = packages.get(i);
        if (packageInfo.packageName.equals("com.tencent.mobileqq")) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * 判断是否安装了微信
   *
   * @param context 上下文
   * @return
   */
  public static boolean isWeChatInstalled(Context
      context) {
    PackageManager pm = context.getPackageManager();
    List<PackageInfo> packages = pm.getInstalledPackages(0);
    if (packages != null) {
      for (int i = 0; i < packages.size(); i++) {
        PackageInfo packageInfo = packages.get(i);
        if (packageInfo.packageName.equals("com.tencent.mm")) {
          return true;
        }
      }
    }
    return false;
  }

  // 返回真实WIFI MAC
  public static String getWifiMacAddress(Context
      context) {
    String macValue;
    String platform = AppMetaData.getPlatform(context);
    // For this platform value, "" is returned before the cache is checked, so nothing is cached
    // and no interface is read.
    if ("xiaomi".equals(platform)) {
      return "";
    }
    if (!TextUtils.isEmpty(cachedMacAddress)) {
      Logger.logDebug("缓存的 currentMacValue = " + cachedMacAddress);
      return cachedMacAddress;
    }
    // 先取系统提供的方法获取Mac
    try {
      Enumeration<NetworkInterface> netInterfaces = NetworkInterface
          .getNetworkInterfaces();
      while (netInterfaces.hasMoreElements()) {
        NetworkInterface ni = netInterfaces.nextElement();
        String name = ni.getName();
        // Only the interface named wlan0 counts. If it has no non-empty hardware address, the loop
        // ends without a result.
        if (!name.equals("wlan0")) {
          continue;
        } else {
          byte[] macBytes = ni.getHardwareAddress();
          if (macBytes != null && macBytes.length != 0) {
            StringBuilder res1 = new StringBuilder();
            for (byte b : macBytes) {
              // Each byte becomes two upper-case hex digits and a colon, and Formatter treats a
              // negative Byte as unsigned. For example, (byte)0xA4 gives "A4:", and six bytes end
              // as a 17-character string once the trailing colon is removed.
              res1.append(String.format("%02X:", b));
            }
            if (res1.length() > 0) {
              // 去掉最后一个':'
              res1.deleteCharAt(res1.length() - 1);
            }
            macValue = res1.toString();
            cachedMacAddress = macValue;
            return macValue;
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    // This fallback is used when no wlan0 address is found or the enumeration throws. It is cached
    // as well, so later calls never retry the lookup.
    macValue = "02:00:00:00:00:00";
    cachedMacAddress = macValue;
    return macValue;
  }

  /**
   * 获取虚拟导航栏高度，设备不支持时返回0
   *
   * @param context
   * @return
   */
  public static int getNavigationBarHeight(Context context) {
    // Looks up the framework's own boolean resource. An id of 0 means the resource does not exist,
    // and the height is then reported as 0.
    int id = context.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
    if (id != 0 && context.getResources().getBoolean(id)) {
      int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
      return context.getResources().getDimensionPixelSize(resourceId);
    }
    return 0;

  }

  /**
   * 是否全面屏的手机屏幕长宽比值为是：1.97
   *
   * @param context 上下文
   * @return 返回值
   */
  public static boolean isTallScreen(Context context) {
    // Below API 21 the real size is never read and the answer is always false.
    if (Build.VERSION.SDK_INT < 21) {
      return false;
    }

    Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    Point real = new Point();
    display.getRealSize(real);

    float width, height;
    // Puts the longer side in height so rotation does not change the ratio. For example, 1080x2340
    // gives 2340/1080 ≈ 2.17, which counts as tall, while 1080x1920 gives ≈ 1.78.
    if (real.x < real.y) {
      width = real.x;
      height = real.y;
    } else {
      width = real.y;
      height = real.x;
    }

    if (height / width >= 1.97f) {
      return true;
    }

    return false;
  }

  /**
   * 获取所有已安装app的名字
   *
   * @param context 上下文
   * @return APP的名字
   */
  public static List<String> getInstalledAppNames(Context context) {
    List<String> appNames = new ArrayList<>();
    PackageManager pkManager = context.getPackageManager();

    // Also asks for packages that are uninstalled but retained. A package's label is kept if it is
    // not a system app, or if it is a system app that has been updated.
    @SuppressLint("WrongConstant") List<ApplicationInfo> packages = pkManager
        .getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES); // 获取所有已安装程序的包信息
    for (int i = 0; i < packages.size(); i++) {
      ApplicationInfo localApplicationInfo = packages.get(i);
      if ((localApplicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) { // 非系统程序
        appNames.add(pkManager.getApplicationLabel(localApplicationInfo).toString());
      } else if ((localApplicationInfo.flags
          & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {// 系统升级的程序
        appNames.add(pkManager.getApplicationLabel(localApplicationInfo).toString());
      }
    }

    return appNames;
  }

  /**
   * 加密后保存设备ID到私有文件、SD卡文件及SharedPreference
   *
   * @param context
   * @param deviceIdValue
   */
  public static void saveDeviceId(Context context, String deviceIdValue) {
    // A null context or an empty id returns without writing to any store.
    if (context == null) {
      return;
    }

    Logger.logDebug("DeviceInfoHelper saveOrUpdateDeviceId() is called");

    if (TextUtils.isEmpty(deviceIdValue)) {
      return;
    }

    AesCipher cipher = new AesCipher();
    // The same Base64 ciphertext goes to all three stores, so getDeviceId2 can read any one of
    // them and decrypt it the same way.
    String encryptedValue = cipher.encrypt(deviceIdValue);

    // 保存设备ID到私有文件
    boolean succeed = FileStorage.writeFile(context, StorageKeys
        .getDeviceIdFileName(), encryptedValue);

    if (succeed) {
      Logger.logDebug("save device id to app file successfully");
    } else {
      Logger.logDebug("save device id to app file failed");
    }

    // 保存设备ID到SD文件
    boolean succeed2 = SdCardFiles.writeSdFile(context, StorageKeys
        .getDeviceIdPath(context), encryptedValue);

    if (succeed2) {
      Logger.logDebug("save device id to sd card file successfully");
    } else {
      Logger.logDebug("save device id to sd card file failed");
    }

    // 保存设备ID到SharedPreference
    PrefsStore.putString2(context, StorageKeys.getDeviceIdFileName(),
        encryptedValue);
    Logger.logDebug("save device id to SharedPreferenceHelper successfully");
  }

  /**
   * 获取运营商
   */
  public static String getOperatorType(Context context) {
    if (context == null) {
      return "";
    }

    try {
      TelephonyManager telephonyManager = (TelephonyManager) context
          .getSystemService(Context.TELEPHONY_SERVICE);
      String IMSI = telephonyManager.getSimOperator();
      // 4 stands for any operator code not matched below, including an empty one. An exception,
      // such as a null telephony service, returns "" instead.
      int operatorType = 4;
      if (IMSI != null) {
        if (IMSI.equals("46000") || IMSI.equals("46002")) {
          // 中国移动
          operatorType = 1;
        } else if (IMSI.equals("46001")) {
          // 中国联通
          operatorType = 2;
        } else if (IMSI.equals("46003")) {
          // 中国电信
          operatorType = 3;
        }
      }
      return String.valueOf(operatorType);
    } catch (Exception e) {

    }
    return "";
  }

  public static String getAppVersionCode(Context context) {
    if (context == null) {
      return "";
    }

    PackageManager packageManager = context.getPackageManager();
    PackageInfo packInfo = null;
    // If the package lookup fails, -1 is kept and "-1" is returned.
    int versionCode = -1;
    try {
      packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
      versionCode = packInfo.versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }

    return "" + versionCode;
  }

  /**
   * 获取当前应用包名
   *
   * @param context
   * @return
   */
  public static String getPackageName(Context context) {
    if (context == null) {
      return "";
    }

    return context.getPackageName();
  }

  public static String getAndroidId(Context context) {
    if (context == null) {
      return "";
    }
    // No Android ID is returned until the session holds order info, or when app metadata names the
    // SDK or sets the API flag checked below. None of these early returns touch the cache.
    if (SdkSession.getInstance().getOrderInfo() == null) {
      return "";
    }
    if ("SWBaiDuActionSDK".equals(AppMetaData.getAdSdkName(context))
        || "true".equals(AppMetaData.getMetaValue(context, "SWBaiDuActionApi"))) {
      return "";
    }
    if (!TextUtils.isEmpty(cachedAndroidId)) {
      Logger.logDebug("缓存的 currentAndroidIdValue = " + cachedAndroidId);
      return cachedAndroidId;
    }
    String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    // A null from Settings is stored as "", which the isEmpty check treats as uncached, so the
    // query runs again next time.
    cachedAndroidId = androidId != null ? androidId : "";
    return cachedAndroidId;
  }

  /**
   * 读取或生成设备标识号
   *
   * @param context
   * @return
   */
  public static String getDeviceId2(Context context) {
    if (context == null) {
      return "";
    }
    if (SdkSession.getInstance().getOrderInfo() == null) {
      return "";
    }
    String deviceId = "";
    Logger.logDebug("DeviceInfoHelper getDeviceId() is called");

    // 先从私有文件读取设备ID
    deviceId = FileStorage.readFile(context, StorageKeys.getDeviceIdFileName());

    if (TextUtils.isEmpty(deviceId)) {
      // 没读取到
      Logger.logError("not get the deviceId from the app file");
      // 从SD文件读取设备ID
      deviceId = SdCardFiles.readSdFile(context, StorageKeys
          .getDeviceIdPath(context));
      if (TextUtils.isEmpty(deviceId)) {
        // 没读取到
        Logger.logError("not get the deviceId from the sd card file, so generate it");
      } else {
        // 读到了就保存到私有文件，以便下次使用
        Logger.logDebug("get the deviceId from the sd card file");
        // A value recovered from shared storage is copied back to the private file here and to
        // preferences below.
        FileStorage.writeFile(context, StorageKeys.getDeviceIdFileName(), deviceId);
      }

      // Preferences are read only when both files are empty. A value found there is written back
      // to preferences alone, so both files stay empty until saveDeviceId runs again.
      if (TextUtils.isEmpty(deviceId)) {
        deviceId = PrefsStore.getString(context, StorageKeys.getDeviceIdFileName());
      }
      if (TextUtils.isEmpty(deviceId)) {
        // 没读取到
        Logger.logError("not get the deviceId from the SharedPreferenceHelper, so generate it");
      } else {
        // 读到了就重新保存到SharedPreference
        Logger.logDebug("get the deviceId from the SharedPreferenceHelper");
        PrefsStore.putString2(context, StorageKeys.getDeviceIdFileName(),
            deviceId);
      }
    } else {
      // 读到了保存到SD和SharedPreference，以便下次使用
      Logger.logDebug("get the deviceId from the app file");
      // 保存设备ID到SD文件
      SdCardFiles.writeSdFile(context, StorageKeys.getDeviceIdPath(context), deviceId);
      // 保存设备ID到SharedPreference
      PrefsStore.putString2(context, StorageKeys.getDeviceIdFileName(),
          deviceId);
    }

    // 最后再生成
    if (TextUtils.isEmpty(deviceId)) {
      // 生成设备ID
      deviceId = IdGenerator.generateId();
      // A new id is encrypted and written to all three stores. The plain value is returned without
      // a round trip through decryption.
      saveDeviceId(context, deviceId);
    } else {
      AesCipher cipher = new AesCipher();
      // AesCipher.decrypt returns null for text it cannot decode or decrypt, so in that case this
      // method returns null rather than "".
      deviceId = cipher.decrypt(deviceId);
    }
    return deviceId;
  }

  // 获取当前应用APK文件的大小
  @SuppressLint("WrongConstant")
  public static String getApkSize(Context context) {
    if (context == null) {
      return "";
    }
    // Stays 0 when the package is not found or anything throws, so "0" is returned.
    int size = 0;
    try {
      PackageManager pm = context.getPackageManager();
      String packageName = pm.getPackageInfo(context.getPackageName(), 0).packageName;
      List<ApplicationInfo> apps = pm
          .getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
      ApplicationInfo pInfo;
      for (int i = 0; i < apps.size(); i++) {
        pInfo = (ApplicationInfo) apps.get(i);
        if (pInfo.packageName.equals(packageName)) {
          String apkPath = pInfo.publicSourceDir;
          // File.length() returns a long, which is narrowed to int here, so sizes of 2^31 bytes or
          // more wrap. A missing file gives 0.
          size = Integer.valueOf((int) new File(apkPath).length());
          break;
        }
      }
    } catch (Exception e) {
      // 万一取包信息出错
    }

    return String.valueOf(size);
  }

  /**
   * 获取设备IMEI号
   *
   * @param context
   * @return
   */
  @SuppressLint("HardwareIds")
  public static String getImei(Context context) {
    // A cached non-empty IMEI is returned even when the context is null.
    if (!TextUtils.isEmpty(cachedImei)) {
      return cachedImei;
    }
    if (context == null) {
      return "";
    }

    // Only an Activity context is queried, because PermissionUtil2 takes an Activity. Any other
    // context, or a missing READ_PHONE_STATE permission, returns "".
    if (context instanceof Activity) {
      try {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (PermissionUtil2.hasPermission((Activity) context, Manifest.permission.READ_PHONE_STATE)) {
          // When PermissionUtil2 reports the newer-version case, "" is cached and returned and no
          // identifier call is made.
          if (!PermissionUtil2.isPhoneVersionAboveTen((Activity) context)) {
            telephonyManager.getDeviceId();
            String imeiString = "";
            try {
              // From API 26, getImei is tried for slot 0 and then slot 1. Below that, getDeviceId
              // is tried first, then getDeviceId(int) for slot 1 through reflection.
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                imeiString = telephonyManager.getImei(0);
                if (TextUtils.isEmpty(imeiString)) {
                  imeiString = telephonyManager.getImei(1);
                }
              } else {
                imeiString = telephonyManager.getDeviceId();
                if (TextUtils.isEmpty(imeiString)) {
                  imeiString = invokeTelephonyMethod(context, "getDeviceId", 1);
                }
              }
            } catch (Exception e) {
              // Any exception from the calls above falls back to the plain getDeviceId.
              imeiString = telephonyManager.getDeviceId();
            }
            cachedImei = imeiString;
            return cachedImei;
          } else {
            cachedImei = "";
            return "";
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return "";
  }

  /**
   * 获取屏幕真实宽度
   *
   * @param context 上下文
   * @return
   */
  public static int getRealScreenWidth(Context
      context) {
    int orientation = context.getResources().getConfiguration().orientation;
    Point[] points = {null, null};
    int index;
    // Portrait uses index 0 and every other orientation uses index 1. The array is local and
    // starts as nulls, so the real size is read on every call.
    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
      index = 0;
    } else {
      index = 1;
    }
    if (points.length < index + 1 || points[index] == null) {
      Display defaultDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
      Point size = new Point();
      defaultDisplay.getRealSize(size);
      points[index] = size;
    }
    int width = points[index].x;
    // A non-positive real width falls back to the metrics-based width.
    if (width > 0) {
      return width;
    } else {
      return getScreenWidth(context);
    }
  }

  /**
   * 逗号分割的第三方应用名称列表字符串
   *
   * @param context
   * @return
   */
  public static String getInstalledUserAppNames(Context context) {
    if (!TextUtils.isEmpty(cachedAppNames)) {
      return cachedAppNames;
    }
    PackageManager pm = context.getPackageManager();
    List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
    int appCount = 0;
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < packageInfos.size(); i++) {
      PackageInfo packageInfo = packageInfos.get(i);
      if (isThirdPartyApp(packageInfo)) {
        appCount++;
        String appName = packageInfo.applicationInfo.loadLabel(pm).toString();
        // The first match, where appCount is 1, is written without a comma. Matches 2 to 101 each
        // get a leading comma, and the loop stops at the 102nd, so at most 101 labels are joined.
        // Labels that contain commas are not escaped.
        if (2 > appCount) {
          sb.append(appName);
        } else if (appCount <= 101) {
          sb.append(',');
          sb.append(appName);
        } else {
          break;
        }
      }
    }
    // The joined string is cached for the process, so apps installed later are not seen unless the
    // cached string was empty.
    cachedAppNames = sb.toString();
    return cachedAppNames;
  }

  /**
   * 获取屏幕宽高，单位px
   *
   * @param context 上下文
   * @return 屏幕宽高数组
   */
  public static int[] getScreenSize(Context context) {
    Display systemService = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
        .getDefaultDisplay();
    DisplayMetrics dm = new DisplayMetrics();
    systemService.getMetrics(dm);
    int width = 0;
    int height = 0;
    // From API 17, getRealSize gives the full display size, including system bars. API 14 to 16
    // call getRawWidth and getRawHeight by reflection, giving 0x0 on failure. Older versions use
    // the plain metrics.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      Point point = new Point();
      systemService.getRealSize(point);
      width = point.x;
      height = point.y;
    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1
        && Build.VERSION.SDK_INT >= 14) {
      try {
        Method mGetRawH = Display.class.getMethod("getRawHeight");
        Method mGetRawW = Display.class.getMethod("getRawWidth");
        width = (Integer) mGetRawW.invoke(systemService);
        height = (Integer) mGetRawH.invoke(systemService);
      } catch (Exception e) {
        e.printStackTrace();
        width = 0;
        height = 0;
      }
    } else {
      width = dm.widthPixels;
      height = dm.heightPixels;
    }

    return new int[]{width, height};
  }

  /**
   * 获取系统版本号
   *
   * @return
   */
  public static String getOsVersion() {
    String osVersion = "";
    try {
      osVersion = android.os.Build.VERSION.RELEASE;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return osVersion;
  }

  /**
   * 第三方应用
   *
   * @param packageInfo
   * @return
   */
  public static boolean isThirdPartyApp(PackageInfo packageInfo) {
    // True only when neither the system flag nor the updated-system flag is set. Updated system
    // apps are therefore excluded here, unlike in getInstalledAppNames.
    return !isSystemApp(packageInfo) && !isUpdatedSystemApp(packageInfo);
  }

  /**
   * 获取系统语言
   *
   * @return
   */
  public static String getLanguage2() {
    Locale l = Locale.getDefault();
    String language = l.getLanguage();
    return language;
  }

  /**
   * 系统应用
   *
   * @param packageInfo
   * @return
   */
  public static boolean isSystemApp(PackageInfo packageInfo) {
    return (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
  }

  /**
   * 更新了的系统应用
   *
   * @param packageInfo
   * @return
   */
  public static boolean isUpdatedSystemApp(PackageInfo packageInfo) {
    return (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
  }

  /**
   * Calls the named one-int method on the runtime telephony class with the slot index. A
   * reflection failure returns "", while a null result returns null.
   */
  private static String invokeTelephonyMethod(Context context, String targetMethod, int slotIndex) {
    if (context == null) {
      return "";
    }
    String result = null;
    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    try {
      Class<?> clazz = Class.forName(telephonyManager.getClass().getName());
      Method method = clazz.getMethod(targetMethod, int.class);
      Object invokeResult = method.invoke(telephonyManager, slotIndex);
      if (invokeResult != null) {
        result = invokeResult.toString();
      }
    } catch (Exception e) {
      return "";
    }
    return result;
  }

  public static String getFirstInstallTime(Context context) {
    if (context == null) {
      return "";
    }
    context = context.getApplicationContext();
    long firstInstallTime = 0;
    try {
      PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
      firstInstallTime = packageInfo.firstInstallTime;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    // Converts milliseconds to whole seconds. A failed lookup leaves 0 and returns "0".
    return String.valueOf(firstInstallTime / 1000L);
  }

  /**
   * 获取设备型号
   *
   * @return
   */
  public static String getDeviceModel() {
    String brand = "";
    try {
      brand = android.os.Build.BRAND;
      // The result has the form BRAND--MODEL, with two hyphens as the separator.
      brand += "--";
      brand += android.os.Build.MODEL;
    } catch (Exception e) {
      e.printStackTrace();
      brand = "";
    }
    return brand;
  }

  public static int getStatusBarHeight(Window window, Context context) {
    // 获取状态栏高度
    Rect frame = new Rect();
    window.getDecorView().getWindowVisibleDisplayFrame(frame);
    // The top of the window's visible frame is taken as the status bar height. A value of 0
    // triggers the two fallbacks below.
    int statusBarHeight = frame.top;

    if (statusBarHeight == 0) {
      try {
        // First fallback: reads the dimen id from the internal R$dimen class by reflection. Only
        // the four reflection exceptions listed below are caught.
        Class<?> c = Class.forName("com.android.internal.R$dimen");
        Object obj = c.newInstance();
        Field field = c.getField("status_bar_height");
        int x = Integer.valueOf(field.get(obj).toString());
        statusBarHeight = context.getResources().getDimensionPixelSize(x);
      } catch (IllegalAccessException e) {
        e.printStackTrace();
      } catch (InstantiationException e) {
        e.printStackTrace();
      } catch (NoSuchFieldException e) {
        e.printStackTrace();
      } catch (ClassNotFoundException e) {
        e.printStackTrace();
      }
    }

    // Second fallback: resolves the same dimen through getIdentifier. A resource id of 0 leaves
    // the height at 0.
    if (statusBarHeight == 0) {
      // 获得状态栏高度
      int resourceId = context.getResources()
          .getIdentifier("status_bar_height", "dimen", "android");
      if (resourceId > 0) {
        statusBarHeight = context.getResources()
            .getDimensionPixelSize(resourceId);
      }
    }

    return statusBarHeight;
  }

}
