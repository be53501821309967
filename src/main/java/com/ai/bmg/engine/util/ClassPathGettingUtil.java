package com.ai.bmg.engine.util;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassPathGettingUtil {

	/**
	 * Finds the named jar files on the running class path and groups their names by the folder
	 * that holds them. A name that is not on the class path is left out.
	 */
	public static Map<String, List<String>> getClassPathByFileNames(List<String> fileNames) {
		Map<String, List<String>> classPaths = new HashMap<String, List<String>>();
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			File file = new File(entry);
			// Matches the bare name, so a jar of that name in two folders is listed under both;
			// folders named like a jar are skipped.
			if (fileNames.contains(file.getName()) && file.isFile()) {
				// Absolute, so a relative entry like lib/a.jar still yields a full folder path
				// rather than lib.
				String folder = file.getAbsoluteFile().getParent();
				if (!classPaths.containsKey(folder)) {
					classPaths.put(folder, new ArrayList<String>());
				}
				classPaths.get(folder).add(file.getName());
			}
		}
		return classPaths;
	}
}
