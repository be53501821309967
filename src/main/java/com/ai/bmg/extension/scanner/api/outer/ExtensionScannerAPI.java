/*
 * Both public entry points first gather fully qualified class names, taken either from the
 * packages on the class path or from named jar files, and then pass them to scan. scan loads each
 * class without initializing it and keys every @ExtensionPoint method's details by its code. It
 * also collects every @TenantExtension method. Rows are built only after all classes are read, so
 * a hook finds its point even when the point is declared in a class listed later.
 */
package com.ai.bmg.extension.scanner.api.outer;

import com.ai.bmg.extension.scanner.annotation.ExtensionPoint;
import com.ai.bmg.extension.scanner.annotation.TenantExtension;

import java.io.File;
import java.lang.reflect.Method;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.apache.commons.lang.StringUtils;

/**
 * Finds tenant hooks and the extension points they serve by their annotations, in the classes of
 * packages or of jar files. Each hook method gives one row.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class ExtensionScannerAPI {

	/**
	 * Scans the classes of the packages and their sub-packages, in folders or jars of the class path.
	 */
	public static List<Map> tenantScanner(List<String> packageNames) throws Exception {
		List<String> classNames = new ArrayList<String>();
		for (String packageName : packageNames) {
			String path = packageName.replace('.', '/');
			// Every class path root that holds the package is visited, so a package split across a
			// folder and a jar contributes from both.
			Enumeration<URL> urls = ExtensionScannerAPI.class.getClassLoader().getResources(path);
			while (urls.hasMoreElements()) {
				URL url = urls.nextElement();
				// The connection gives the whole jar, so the prefix limits it to this package and
				// its sub-packages. For example, the prefix com/ai/bmg/example/ keeps
				// com/ai/bmg/example/ext/TenantOrder.class.
				if ("jar".equals(url.getProtocol())) {
					addJarClasses(((JarURLConnection) url.openConnection()).getJarFile(), path + "/", classNames);
				} else {
					// toURI decodes escaped characters such as %20, so a path that contains spaces
					// still gives a usable File.
					addFolderClasses(new File(url.toURI()), packageName, classNames);
				}
			}
		}
		return scan(classNames);
	}

	/**
	 * Scans the classes of the named jar files in the folder path.
	 */
	public static List<Map> tenantScanner(String path, List<String> fileNames) throws Exception {
		List<String> classNames = new ArrayList<String>();
		for (String fileName : fileNames) {
			// An empty prefix keeps every class in the jar. Classes are later loaded through this
			// class's loader, so these jars must also be on that loader's path, or Class.forName
			// throws ClassNotFoundException.
			JarFile jar = new JarFile(new File(path, fileName));
			addJarClasses(jar, "", classNames);
			jar.close();
		}
		return scan(classNames);
	}

	private static void addJarClasses(JarFile jar, String prefix, List<String> classNames) {
		Enumeration<JarEntry> entries = jar.entries();
		while (entries.hasMoreElements()) {
			String name = entries.nextElement().getName();
			if (name.startsWith(prefix) && name.endsWith(".class")) {
				// Drops the 6 characters of ".class" and turns slashes into dots: com/x/A$B.class
				// gives com.x.A$B, a binary name that Class.forName accepts.
				classNames.add(name.substring(0, name.length() - 6).replace('/', '.'));
			}
		}
	}

	private static void addFolderClasses(File folder, String packageName, List<String> classNames) {
		for (File file : folder.listFiles()) {
			String name = file.getName();
			if (file.isDirectory()) {
				// Each sub-folder adds its name to the package, so a/b/C.class under the package p
				// becomes p.a.b.C.
				addFolderClasses(file, packageName + "." + name, classNames);
			} else if (name.endsWith(".class")) {
				classNames.add(packageName + "." + name.substring(0, name.length() - 6));
			}
		}
	}

	private static List<Map> scan(List<String> classNames) throws Exception {
		Map<String, Map> extensionInfos = new HashMap<String, Map>();
		List<Method> hooks = new ArrayList<Method>();
		for (String className : classNames) {
			// Passing false skips static initializers; annotations with RUNTIME retention can
			// still be read.
			for (Method method : Class.forName(className, false, ExtensionScannerAPI.class.getClassLoader()).getDeclaredMethods()) {
				ExtensionPoint point = method.getAnnotation(ExtensionPoint.class);
				if (point != null) {
					// When two methods declare the same code, the one scanned last replaces the
					// earlier entry.
					extensionInfos.put(point.code(), extensionInfo(point, method));
				}
				if (method.isAnnotationPresent(TenantExtension.class)) {
					hooks.add(method);
				}
			}
		}
		List<Map> rows = new ArrayList<Map>();
		for (Method method : hooks) {
			TenantExtension hook = method.getAnnotation(TenantExtension.class);
			Map row = new HashMap();
			row.put("BUSI_IDE_CODES", StringUtils.join(hook.businessCodes(), ","));
			row.put("BUSI_IMPL_CLASS_PATH", method.getDeclaringClass().getName());
			row.put("EXT_CODE", hook.extensionCode());
			// The key is built from the enum name, for example BEFORE_METHOD_NAME. Each row
			// carries just one of the three keys, so a before hook and an after hook on the same
			// point give two separate rows.
			row.put(hook.kind() + "_METHOD_NAME", method.getName());
			// Null when no scanned class declares the point. The broken test shows that a consumer
			// then fails at initialization.
			row.put("EXT_INFO_MAP", extensionInfos.get(hook.extensionCode()));
			rows.add(row);
		}
		return rows;
	}

	private static Map extensionInfo(ExtensionPoint point, Method method) {
		Map info = new HashMap();
		info.put("EXT_CODE", point.code());
		info.put("METHOD", method);
		info.put("METHOD_NAME", method.getName());
		info.put("EXT_NAME", point.name());
		info.put("EXT_CLASS_PATH", method.getDeclaringClass().getName());
		info.put("IMPL_DESC", point.description());
		info.put("NEED", Boolean.valueOf(point.need()));
		List<String> paramTypes = new ArrayList<String>();
		for (Class paramType : method.getParameterTypes()) {
			paramTypes.add(paramType.getName());
		}
		info.put("EXT_PARAM_STRING", StringUtils.join(paramTypes, ","));
		info.put("TYPE", Integer.valueOf(point.type()));
		// ENUM_VALUE is set only when values are given. Type 2 wraps each value in a map under
		// EXTENSION_ENUM_CODE, while other types keep plain strings, such as see doc A and see doc
		// B for ORDER_NOTE.
		if (point.values().length > 0) {
			List values = new ArrayList();
			for (String value : point.values()) {
				if (point.type() == 2) {
					Map enumValue = new HashMap();
					enumValue.put("EXTENSION_ENUM_CODE", value);
					values.add(enumValue);
				} else {
					values.add(value);
				}
			}
			info.put("ENUM_VALUE", values);
		}
		return info;
	}
}
