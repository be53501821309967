/*
 * Checks the scan-backed service against the example classes. The first and third tests use the
 * settings file already on the test class path. The jar test and the broken-scan case use the
 * settings in a test resource folder, which antoWithSettings loads through a fresh class loader so
 * that the static scan runs again.
 */
package com.ai.bmg.engine.executer.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.ai.bmg.engine.bean.ExtensionImplementBean;
import com.ai.bmg.engine.bean.ExtensionPointBean;
import com.ai.bmg.engine.exception.ExecuterException;
import com.ai.bmg.example.ext.OrderExtension;
import com.ai.bmg.example.ext.TenantOrder;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class MetaDataQueryAntoSVImplTest {

	@Test
	public void scansPackages() throws Exception {
		// B01 and B02 both resolve to TenantOrder because both of its price hooks list both codes.
		// The BEFORE row and the AFTER row end up in a single bean.
		MetaDataQueryAntoSVImpl sv = new MetaDataQueryAntoSVImpl();
		for (String code : new String[] { "B01", "B02" }) {
			ExtensionImplementBean impl = sv.getExtensionImplement(code, "ORDER_PRICE");
			assertEquals(TenantOrder.class, impl.getExtensionImplClass());
			assertEquals("beforePrice", impl.getBeforeMethodName());
			assertEquals("afterPrice", impl.getAfterMethodName());
			assertNull(impl.getReplaceMethodName());
			assertEquals("LOW", impl.getExtensionPointBean().getDefaultValue());
		}
		// ORDER_NOTE has type 3, its need flag comes back as the string "true", and its default is
		// its first document.
		ExtensionPointBean point = sv.getExtensionPoint("ORDER_NOTE");
		assertEquals(OrderExtension.class, point.getExtensionClass());
		assertEquals("note", point.getMethodName());
		assertEquals("java.lang.String,int", point.getParamString());
		assertEquals(Integer.valueOf(3), point.getExtensionType());
		assertEquals("true", point.getNeed());
		assertEquals("see doc A", point.getDefaultValue());
		assertEquals("note", sv.getExtensionImplement("B01", "ORDER_NOTE").getReplaceMethodName());
	}

	/**
	 * The service lives in another loader, so it is called through reflection. Its TenantOrder is
	 * a different Class object from the test's copy, so the classes are compared by name.
	 */
	@Test
	public void scansJarFiles() throws Exception {
		Object sv = antoWithSettings("jar");
		Object impl = call(sv, "getExtensionImplement", "B02", "ORDER_PRICE");
		assertEquals(TenantOrder.class.getName(), ((Class<?>) call(impl, "getExtensionImplClass")).getName());
		assertEquals("beforePrice", call(impl, "getBeforeMethodName"));
		assertEquals("afterPrice", call(impl, "getAfterMethodName"));
		assertEquals("see doc A", call(call(sv, "getExtensionPoint", "ORDER_NOTE"), "getDefaultValue"));
	}

	@Test
	public void unknownKeysGiveNullAndAHookWithoutItsExtensionPointFailsTheScan() throws Exception {
		MetaDataQueryAntoSVImpl sv = new MetaDataQueryAntoSVImpl();
		// B03 appears in no businessCodes, B02 has no ORDER_NOTE hook and ORDER_NONE is not
		// declared; each case gives null rather than an exception.
		assertNull(sv.getExtensionImplement("B03", "ORDER_PRICE"));
		assertNull(sv.getExtensionImplement("B02", "ORDER_NOTE"));
		assertNull(sv.getExtensionPoint("ORDER_NONE"));
		try {
			// BrokenTenant's hook has no point in its scan, so the class fails during static
			// initialization. The error code sits two causes deep inside the
			// ExceptionInInitializerError.
			antoWithSettings("broken");
			fail();
		} catch (ExceptionInInitializerError e) {
			assertEquals(ExecuterException.exceptionNotFound, e.getCause().getCause().getMessage());
		}
	}

	/**
	 * Loads the class afresh, as a host whose scanner settings file is the one in the test resource
	 * folder given, so that its static scan runs again with them.
	 */
	private static Object antoWithSettings(String folder) throws Exception {
		List<URL> urls = new ArrayList<URL>();
		// The settings folder goes first, so its antoScanner.properties is the first one found.
		urls.add(MetaDataQueryAntoSVImplTest.class.getResource("/" + folder + "/"));
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			urls.add(new File(entry).toURI().toURL());
		}
		// The parent is the system loader's parent, so the already initialized class is not handed
		// back from the application loader.
		ClassLoader loader = new URLClassLoader(urls.toArray(new URL[0]), ClassLoader.getSystemClassLoader().getParent());
		return Class.forName(MetaDataQueryAntoSVImpl.class.getName(), true, loader).newInstance();
	}

	/**
	 * Matches by method name only and takes the first public match, so it relies on the called
	 * methods not being overloaded.
	 */
	private static Object call(Object target, String name, Object... args) throws Exception {
		for (Method method : target.getClass().getMethods()) {
			if (method.getName().equals(name)) {
				return method.invoke(target, args);
			}
		}
		throw new NoSuchMethodException(name);
	}
}
