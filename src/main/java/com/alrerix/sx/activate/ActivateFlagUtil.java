/*
 * Stores two encrypted marker strings, each kept both in an app file and in a file on the SD card.
 * The first marker holds the game id and ad id, and the second adds the user id. Each getter reads
 * the app copy first and falls back to the SD copy. It copies whatever it finds to the other
 * store, so one surviving copy restores the other, and then decrypts it. Each saver encrypts once
 * and writes the same ciphertext to both stores, only logging success or failure.
 */
package com.alrerix.sx.activate;

import android.content.Context;
import android.text.TextUtils;

public class ActivateFlagUtil {
	
	/**
	 * Get the activate login flag
	 */
	public static String getActivateLoginFlag(Context context) {
		Logger.logDebug("OkActivateLoginFlagUtil getFlag() is called");
		// The app-file name and the SD path come from two different StorageKeys methods, so the
		// two copies are kept under separate keys.
		String loginTokenFileName = StorageKeys.getLoginTokenPath(context);
		String loginTokenRet = FileStorage.readFile(context,loginTokenFileName);
		// TextUtils.isEmpty treats null and "" alike, so a missing app file and a blank one both
		// fall through to the SD copy.
		if (TextUtils.isEmpty(loginTokenRet)) {
			Logger.logError("not get the activate login flag form the app file");
			//get the activate flag from the sd card file
			String subPath = StorageKeys.getTokenFilePath(context);
			loginTokenRet = SdCardFiles.readSdFile(context, subPath);
			if (TextUtils.isEmpty(loginTokenRet)) {
				Logger.logError("not get the activate login flag from the sd card file");
			} else {
				Logger.logDebug("get the activate login flag from the sd card file");
				// Restores the app copy from the SD copy, so the next read is served by the app
				// file; the write result is ignored.
				FileStorage.writeFile(context, StorageKeys.getLoginTokenPath(context), loginTokenRet);
			}
		} else {
			Logger.logDebug("get the activate login flag from the app file");
			String curSdcardTempFileName = StorageKeys.getTokenFilePath(context);
			// Each successful app read also rewrites the SD copy, which recreates it if it was
			// deleted.
			SdCardFiles.writeSdFile(context, curSdcardTempFileName, loginTokenRet);
		}
		// Decryption runs only on a non-empty value; when both copies are missing, the empty or
		// null read result is returned as is, so callers must test for emptiness.
		if (!TextUtils.isEmpty(loginTokenRet)) {
			//decrypt it
			AesCipher aesCipher = new AesCipher();
			loginTokenRet = aesCipher.decrypt(loginTokenRet);
		}
		return loginTokenRet;
	}
	
	/**
	 * Save the activate flag
	 */
	public static void saveActivateLoginFlag(Context context) {
		Logger.logDebug("OkActivateLoginFlagUtil saveFlag() is called");
		StringBuilder tokenBuilder = new StringBuilder();
		// The plaintext is the game id followed directly by the ad id, with no separator: "123"
		// and "45" give "12345".
		String gameId = AppMetaData.getGameId(context) + AppMetaData.getSwAdId(context);
		tokenBuilder.append(gameId);
		String loginToken = tokenBuilder.toString();
		AesCipher aesCipher = new AesCipher();
		loginToken = aesCipher.encrypt(loginToken);
		
		//save the activate login flag to app file
		String loginTokenPath = StorageKeys.getLoginTokenPath(context);
		// Failures are only logged and the method returns nothing, so callers cannot tell whether
		// either copy was written.
		if (FileStorage.writeFile(context,loginTokenPath,loginToken)) {
			Logger.logDebug("save activate login flag to app file successfully");
		} else {
			Logger.logDebug("save activate login flag to app file failed");
		}
		
		//save the activate login flag to sd card file
		String tokenFilePath = StorageKeys.getTokenFilePath(context);
		// The SD write is tried even when the app write failed, so one copy can still survive.
		if (SdCardFiles.writeSdFile(context, tokenFilePath, loginToken)) {
			Logger.logDebug("save activate login flag to sd card file successfully");
		} else {
			Logger.logDebug("save activate login flag to sd card file failed");
		}
	}
	
	/**
	 * Get the register report flag(or call it the new user report flag)
	 */
	public static String getRegisterReportFlag2(Context context) {
		Logger.logDebug("OkActivateLoginFlagUtil getRegisterReportFlag() is called");
		// Same read, fall back and mirror flow as the login flag, using the signed-file key for
		// the app copy and the device file path for the SD copy.
		String markFileName = StorageKeys.getSignedFileKey(context);
		String markRet = FileStorage.readFile(context, markFileName);
		if (TextUtils.isEmpty(markRet)) {
			Logger.logError("not get the register report flag form the app file");
			//read from sd card file
			String deviceFileName = StorageKeys.getDeviceFilePath(context);
			markRet = SdCardFiles.readSdFile(context, deviceFileName);
			if (TextUtils.isEmpty(markRet)) {
				Logger.logError("not get the register report flag from the sd card file");
			} else {
				Logger.logDebug("get the register report flag from the sd card file");
				FileStorage.writeFile(context, StorageKeys.getSignedFileKey(context), markRet);
			}
		} else {
			Logger.logDebug("get the register report flag from the app file");
			SdCardFiles.writeSdFile(context, StorageKeys.getDeviceFilePath(context), markRet);
		}
		if (!TextUtils.isEmpty(markRet)) {
			//decrypt it
			AesCipher aesCipher = new AesCipher();
			markRet = aesCipher.decrypt(markRet);
		}
		return markRet;
	}
	
	/**
	 * Save the register report flag(or call it the new user report flag)
	 */
	public static void saveRegisterReportFlag2(Context context) {
		Logger.logDebug("OkActivateLoginFlagUtil saveRegisterReportFlag() is called");
		String tempUserName = PrefsStore.getUserId(context);
		StringBuilder tokenBuilder = new StringBuilder();
		// The plaintext is game id, ad id and user id joined with no separators, for example "1",
		// "2" and "u9" give "12u9"; a null part is rendered by %s as "null".
		String tokenInfo = String.format("%s%s%s", AppMetaData.getGameId(context), AppMetaData.getSwAdId(context), tempUserName);
		tokenBuilder.append(tokenInfo);
		String reportToken = tokenBuilder.toString();
		AesCipher aesCipher = new AesCipher();
		reportToken = aesCipher.encrypt(reportToken);
		//save the register report flag to app file
		String markFileName = StorageKeys.getSignedFileKey(context);
		// Same two-store write as saveActivateLoginFlag; either write may fail without affecting
		// the other.
		if (FileStorage.writeFile(context, markFileName, reportToken)) {
			Logger.logDebug("save register report flag to app file successfully");
		} else {
			Logger.logDebug("save register report flag to app file failed");
		}
		//save the register report flag to sd card file
		String sdCardFilePath = StorageKeys.getDeviceFilePath(context);
		if (SdCardFiles.writeSdFile(context, sdCardFilePath, reportToken)) {
			Logger.logDebug("save register report flag to sd card file successfully");
		} else {
			Logger.logDebug("save register report flag to sd card file failed");
		}
	}

}
