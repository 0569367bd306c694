package auth.dialog;

import android.net.Uri;
import android.webkit.WebView;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;

/**
 * Lets a page call the public methods of registered objects by logging a message of the form
 * jsbridge://object/method/arg1/arg2..., each part URL-encoded. The method must take that many
 * String parameters; messages matching no registered method are ignored.
 */
public class JsBridge
{
	/** Base of the objects a page may call through the bridge. */
	public static class JsMethods
	{
	}

	private final HashMap<String, JsMethods> objects = new HashMap<String, JsMethods>();

	public void register(JsMethods methods, String name)
	{
		objects.put(name, methods);
	}

	/**
	 * Runs the call a console message of webView describes.
	 */
	public void dispatch(WebView webView, String message) throws Exception
	{
		if (message == null || !message.startsWith("jsbridge://"))
		{
			return;
		}
		Uri uri = Uri.parse(message);
		List<String> parts = uri.getPathSegments();
		JsMethods target = objects.get(uri.getAuthority());
		if (target == null || parts.isEmpty())
		{
			return;
		}
		String name = parts.get(0);
		Object[] args = parts.subList(1, parts.size()).toArray(new String[0]);
		for (Method method : target.getClass().getMethods())
		{
			if (method.getName().equals(name) && method.getDeclaringClass() != Object.class
					&& isStringArgs(method.getParameterTypes(), args.length))
			{
				// The registered classes may be private nested classes.
				method.setAccessible(true);
				method.invoke(target, args);
				return;
			}
		}
	}

	private static boolean isStringArgs(Class<?>[] types, int count)
	{
		if (types.length != count) return false;
		for (Class<?> type : types)
		{
			if (type != String.class) return false;
		}
		return true;
	}
}
