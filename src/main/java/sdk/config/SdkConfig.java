/*
 * Holds public string settings: a relative directory path, a temp folder name, key names for
 * stored options, and guild field names with two action values.
 */
package sdk.config;

import java.io.File;

/***
 * SDK通用配置类
 */
public class SdkConfig {
	/**
	 * On a system whose separator is "/", this gives "tencent/mobileqq/opensdk".
	 */
	public static String sdkDir = "tencent" + File.separator + "mobileqq"
			+ File.separator + "opensdk";
	public static String tmpDir = "tmp";
	public static String keyRestoreLandscape = "key_restore_landscape";
	public static String keyScope = "key_scope";
	public static String keyQrcode = "key_qrcode";
	public static String keyEnableShowDownloadUrl = "key_enable_show_download_url";
	public static String keyProxyAppid = "key_proxy_appid";
	public static String keyPassReportViaParam = "key_pass_report_via_param";
	public static String keyPassReportViaTimely = "key_pass_report_via_timely";

	/**
	 * These fields are static but not final, so any caller can reassign them.
	 */
	public static String guildType = "guild_type";
	public static String guildUrl = "guild_url";
	public static String createAction = "create";
	public static String joinAction = "join";

}
