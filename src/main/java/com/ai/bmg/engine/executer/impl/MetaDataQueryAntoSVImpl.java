/*
 * Builds one in-memory table of extension implementations from scanned classes when the class is
 * loaded, and answers lookups from that table. The static initializer reads the scanner
 * properties. If "packageName" is set, it scans those packages; otherwise it resolves each
 * "fileName" entry to a class path and scans the files under it. Each scan row becomes an
 * ExtensionImplementBean with an attached ExtensionPointBean, stored under
 * "businessIdentityCode|extensionCode" in a static map shared by all instances.
 * getExtensionImplement reads a whole key, while getExtensionPoint matches only the part after the
 * last "|".
 */
package com.ai.bmg.engine.executer.impl;

import com.ai.bmg.common.exception.AIExtensionExceptionUtils;
import com.ai.bmg.engine.bean.ExtensionImplementBean;
import com.ai.bmg.engine.bean.ExtensionPointBean;
import com.ai.bmg.engine.bean.TenantAbilityBean;
import com.ai.bmg.engine.exception.ExecuterException;
import com.ai.bmg.engine.executer.interfaces.IMetaDataQuerySV;
import com.ai.bmg.engine.util.ClassPathGettingUtil;
import com.ai.bmg.engine.util.PropertyUtil;
import com.ai.bmg.extension.scanner.api.outer.ExtensionScannerAPI;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * 通过搜索包的方式获取扩展点
 */
public class MetaDataQueryAntoSVImpl implements IMetaDataQuerySV{
	
	/**
	 * Filled only by init during class initialization and read by the lookups afterwards; keys
	 * look like "B1|EXT_A", joining a business identity code and an extension code with "|".
	 */
	private static Map<String,ExtensionImplementBean> extensionImplementBeanMaps = new HashMap<String, ExtensionImplementBean>();
	
	private static transient Log log = LogFactory.getLog(MetaDataQueryAntoSVImpl.class);
	
	static{
		// Runs once at class load, so the map is already populated before any instance method can
		// read it.
		init();
	}
	
	private static void init(){
		
		Properties properties = PropertyUtil.loadAntoScannerProperties();
		
		String packageNameStrs = properties.getProperty("packageName");
		List<String> packageNames = null;
		Map<String, List<String>> fileClassPath = null;
		// packageName takes precedence: fileName is only read when packageName is missing or
		// empty, and if both are empty the map stays empty and every lookup returns null.
		if (StringUtils.isNotEmpty(packageNameStrs)){
			// Entries are split on commas without trimming, so "a, b" yields " b" with a leading
			// space.
			packageNames = Arrays.asList(packageNameStrs.split(","));
			try {
				Map<String, ExtensionImplementBean> extensionImplementBeanMap = queryTenantAbilityExtensionImplementFromAnto(packageNames,null,null);
				
				// Merged only after the whole package scan returns, so a failing scan adds nothing
				// to the map.
				extensionImplementBeanMaps.putAll(extensionImplementBeanMap);
				
			} catch (Exception e) {
				log.error(ExecuterException.tenantAbilityExtensionNotFound, e);
				AIExtensionExceptionUtils.throwException(ExecuterException.tenantAbilityExtensionNotFound, e);
			}
		}else{
			String fileNameStrs = (String)properties.get("fileName");
			if (StringUtils.isNotEmpty(fileNameStrs)){
				List<String> fileNames = Arrays.asList(fileNameStrs.split(","));
				
				fileClassPath = ClassPathGettingUtil.getClassPathByFileNames(fileNames);
				
				try {
					// One scan per class path; a later path's entries overwrite earlier ones with
					// the same key, and entries from paths scanned before a failure stay in the
					// map.
					for(Map.Entry<String, List<String>> fileClassPathEntry:fileClassPath.entrySet()){
						Map<String, ExtensionImplementBean> extensionImplementBeanMap = queryTenantAbilityExtensionImplementFromAnto(null,fileClassPathEntry.getKey(),fileClassPathEntry.getValue());
						
						extensionImplementBeanMaps.putAll(extensionImplementBeanMap);
					}
				} catch (Exception e) {
					log.error(ExecuterException.tenantAbilityExtensionNotFound, e);
					AIExtensionExceptionUtils.throwException(ExecuterException.tenantAbilityExtensionNotFound, e);
				}
			}
		}
	}
	
	public ExtensionImplementBean getExtensionImplement(String bizIdentifyCode,String extensionCode)throws Exception{
		
		// Exact-key lookup; returns null when no scanned implementation exists for this business
		// code and extension code pair.
		return extensionImplementBeanMaps.get(bizIdentifyCode+"|"+extensionCode);
	}
	

	
	public ExtensionPointBean getExtensionPoint(String extensionCode) throws Exception{
		
		ExtensionPointBean extensionPointBean = null;

		// Compares the text after the last "|" of every key, e.g. "B1|EXT_A" gives "EXT_A"; when
		// several business codes implement the same extension, the match reached last in HashMap
		// iteration order wins, and null is returned when none match.
		for(String key:extensionImplementBeanMaps.keySet()){
			if (key.substring(key.lastIndexOf("|")+1, key.length()).equals(extensionCode)){
				extensionPointBean = extensionImplementBeanMaps.get(key).getExtensionPointBean();
			}

		}
		
		return extensionPointBean;	
	}
    
    @SuppressWarnings({ "unchecked", "rawtypes" })
	private static Map<String,ExtensionImplementBean> queryTenantAbilityExtensionImplementFromAnto(List<String> packageNames,String path,List<String> fileNames)throws Exception{
		
    	List<Map> tenantImpResult = null;
    	
    	// A non-empty package list wins; otherwise path and fileNames are passed to the file-based
    	// scanner.
    	if(CollectionUtils.isNotEmpty(packageNames)){
    		tenantImpResult = ExtensionScannerAPI.tenantScanner(packageNames);
    	}else{
    		tenantImpResult = ExtensionScannerAPI.tenantScanner(path,fileNames);
    	}
		
		Map<String,ExtensionImplementBean> extensionImplementBeanMap = new HashMap<String,ExtensionImplementBean>();
			
		if (CollectionUtils.isNotEmpty(tenantImpResult)){
			for(Map tenantImpMap:tenantImpResult){
				if (MapUtils.isNotEmpty(tenantImpMap)){
					//业务认知编码集合
					String businessIdentityCodeStrs = (String) tenantImpMap.get("BUSI_IDE_CODES");
					
					// One bean per listed code, e.g. "B1,B2" with EXT_CODE "EXT_A" produces keys
					// "B1|EXT_A" and "B2|EXT_A"; each row must carry BUSI_IDE_CODES because split
					// is called on it without a null check.
					String[] businessIdentityCodes = businessIdentityCodeStrs.split(",");
					
					for(String businessIdentityCode:businessIdentityCodes){
						
						//扩展点实现类路径
						String extensionImplClass = (String) tenantImpMap.get("BUSI_IMPL_CLASS_PATH");
						//扩展点编码
						String extensionCode = (String) tenantImpMap.get("EXT_CODE");
						
						Class implClass = null;
						
						if (StringUtils.isNotEmpty(extensionImplClass)){
							// Class.forName loads and initializes the implementation class; a
							// ClassNotFoundException propagates to the catch blocks in init.
							implClass = Class.forName(extensionImplClass); 
						}
						
						String afterMethodName = (String) tenantImpMap.get("AFTER_METHOD_NAME");
						
						String beforeMethodName = (String) tenantImpMap.get("BEFORE_METHOD_NAME");
						
						String replaceMethodName = (String) tenantImpMap.get("REPLACE_METHOD_NAME");
						
						String key = businessIdentityCode+"|"+extensionCode;
										
						ExtensionImplementBean extensionImplementBean = extensionImplementBeanMap.get(key);

						// A repeated key within one scan only overwrites the hook method names
						// that are non-empty in the later row; the first row's implementation
						// class and extension point are kept, and the bean already sits in the
						// map, so no new put is needed.
						if (extensionImplementBean != null){
							
							if (StringUtils.isNotEmpty(afterMethodName)){
								extensionImplementBean.setAfterMethodName(afterMethodName);
							}
							if (StringUtils.isNotEmpty(beforeMethodName)){
								extensionImplementBean.setBeforeMethodName(beforeMethodName);
							}
							if (StringUtils.isNotEmpty(replaceMethodName)){
								extensionImplementBean.setReplaceMethodName(replaceMethodName);
							}
						}else{
							  extensionImplementBean = new ExtensionImplementBean();
							  // Marks the new bean as found and as a custom implementation.
							  extensionImplementBean.setHasResult();
							  extensionImplementBean.setCustom(true);
							  extensionImplementBean.setBusinessIdentityCode(businessIdentityCode);
							  extensionImplementBean.setExtensionImplClass(implClass);
							  extensionImplementBean.setAfterMethodName(afterMethodName);
							  extensionImplementBean.setBeforeMethodName(beforeMethodName);
							  extensionImplementBean.setReplaceMethodName(replaceMethodName);
							  extensionImplementBean.setExtensionCode(extensionCode);
						
						ExtensionPointBean extensionPointBean = new ExtensionPointBean();
						
						Map extensionMap = (Map) tenantImpMap.get("EXT_INFO_MAP");
						
						// Every new implementation needs EXT_INFO_MAP; when it is empty, an error
						// is logged and throwException is called instead of attaching an extension
						// point.
						if (MapUtils.isNotEmpty(extensionMap)){
							extensionPointBean.setHasResult();
							//扩展点编码
							String extCode = (String) extensionMap.get("EXT_CODE");
							//扩展点默认实现方法反射
							Method method = (Method) extensionMap.get("METHOD");
							//方法名称
							String methodName = (String) extensionMap.get("METHOD_NAME");
							//扩展点名称
							String extensionName = (String) extensionMap.get("EXT_NAME");
							//扩展点类路径
							String extensionClassName = (String) extensionMap.get("EXT_CLASS_PATH");
							//扩展点描述
							String extensionDescription = (String) extensionMap.get("IMPL_DESC");
							//是否必须
							Boolean need = (Boolean)extensionMap.get("NEED");
							//扩展点参数
							String paramString = (String) extensionMap.get("EXT_PARAM_STRING");
							//扩展点类型
							Integer type = (Integer) extensionMap.get("TYPE");
							//默认值
							 String defaultValue = null;
						   //扩展点字典编码
						   String extensionEnumCode = "";
						   List defaultValueList = null;
						   Object defaultValueListObj = extensionMap.get("ENUM_VALUE");
						   // When ENUM_VALUE is present, extensionEnumCode holds the list's
						   // toString form, e.g. "[A, B]"; TYPE must then be non-null because it
						   // is unboxed.
						   if(defaultValueListObj!=null ){
							   defaultValueList = (List)defaultValueListObj;
							   extensionEnumCode = defaultValueList.toString();
							   // Type 2 takes the default from the EXTENSION_ENUM_CODE entry of
							   // the first list element, which is a map; type 3 uses the first
							   // element itself as a string; any other type leaves the default
							   // null.
							   if (type.intValue() == 2){
								   Map map = (Map)defaultValueList.get(0);
								   defaultValue = (String)map.get("EXTENSION_ENUM_CODE");
							   }else if (type.intValue() == 3){
								   defaultValue = (String)defaultValueList.get(0);
							   }
							}
						   Class extensionClass = null;
						   if (StringUtils.isNotEmpty(extensionClassName)){
							   extensionClass = Class.forName(extensionClassName);
						   }
						   
						   extensionPointBean.setExtensionCode(extCode);
						   extensionPointBean.setMethodName(methodName);
						   extensionPointBean.setExtensionName(extensionName);
						   extensionPointBean.setExtensionClassName(extensionClassName);
						   extensionPointBean.setExtensionClass(extensionClass);
						   extensionPointBean.setExtensionDescription(extensionDescription);
						   extensionPointBean.setExtensionMethod(method);
						   extensionPointBean.setExtensionEnumCode(extensionEnumCode);
						   // String.valueOf yields "true" or "false", or "null" when NEED is
						   // missing.
						   extensionPointBean.setNeed(String.valueOf(need));
						   extensionPointBean.setExtensionType(type);
						   extensionPointBean.setDefaultValue(defaultValue);
						   extensionPointBean.setParamString(paramString);
						   
						   extensionImplementBean.setExtensionPointBean(extensionPointBean);
						}else{
							log.error(businessIdentityCode+ExecuterException.exceptionNotFound+",租户实现编码："+businessIdentityCode);
							AIExtensionExceptionUtils.throwException(ExecuterException.exceptionNotFound);
						}
						// Only reached for newly built beans; beans for repeated keys were updated
						// in place above.
						extensionImplementBeanMap.put(key, extensionImplementBean);
						}
				}		
				}
			}
		}
		
		return extensionImplementBeanMap;
	}
	
	
	@Override
	public TenantAbilityBean getTenantAbility(Long tenantId, Long abilityId) throws Exception {
		
		// The scan results carry no tenant ability data, so this always returns null.
		return null;
	}

	/**
	 * Returns the shared static map itself, so changes made through it affect every lookup.
	 */
	public Map<String, ExtensionImplementBean> getExtensionImplementBeanMaps() {
		return extensionImplementBeanMaps;
	}


}
