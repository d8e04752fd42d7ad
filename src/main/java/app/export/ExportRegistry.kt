package app.export

import org.json.JSONArray

/**
 * 导出方法注册器
 * 负责收集和管理所有带 @ExportMethod 注解的方法
 * 
 * @param ExportModuleName 导出模块名
 * @param clzSet 导出代码的类集合
 */
class ExportRegistry (ExportModuleName: String, clzSet:Set<Class<*>>)
{
	val ExportModuleName  = ExportModuleName;
    private val classes: Set<Class<*>> = clzSet;
    
    /**
     * 方法名 -> Pair(所属类, 方法) 的映射
     * 使用 LinkedHashMap 保持插入顺序
     */
    private val methodMap = mutableMapOf<String, Pair<Class<*>, java.lang.reflect.Method>>()

    /**
     * 获取所有导出方法名，映射为空时先收集
     * @return 导出方法名数组
     */
    fun getExportMethodNames(): JSONArray {
		val jSet = JSONArray();
        // Collection is lazy; if no class has annotated methods, the map stays empty and every
        // call rescans.
        if (methodMap.isEmpty()) {
            collectExportMethods()
        }
        // Names come out in insertion order, because mutableMapOf builds a LinkedHashMap.
        for( v in methodMap.keys) {
			jSet.put(v);
		}
		return jSet;
    }

    /**
     * 获取导出方法
     * @param methodName 方法名
     * @return 方法对象，未找到时返回 null
     */
    fun getExportMethod(methodName: String): java.lang.reflect.Method? {
        // Lookups never collect; they return null until getExportMethodNames has filled the map.
        return  methodMap[methodName]?.second
    }
    /**
     * 获取导出方法（带类信息）
     * @param methodName 方法名
     * @return Pair(所属类, 方法对象)，未找到时返回 null
     */
    fun getExportPair(methodName: String): Pair<Class<*>, java.lang.reflect.Method>? {
        return  methodMap[methodName];
    }
    /**
     * 收集所有类中带注解的方法，注解中的每个名称都映射到 (所属类, 方法)
     */
    private fun collectExportMethods() {
        classes.forEach { clz ->
            clz.methods.forEach { method ->
                // 查找所有标注了 ExportMethod 的方法
                method.getAnnotation(ExportMethod::class.java)?.let { annotation ->
                    val exportMethods = annotation.value;
                    // A name claimed twice keeps the last method visited. Class.methods lists only
                    // public members, inherited ones included.
                    exportMethods.forEach { methodName ->
                        methodMap[methodName] = Pair(clz, method);
                    }
                }
            }
        }
    }

    /**
     * 获取导出方法所属的类
     * @param methodName 方法名
     * @return 所属类，未找到时返回 null
     */
    fun getExportClass(methodName: String): Class<*>? {
        return methodMap[methodName]?.first
    }
}
