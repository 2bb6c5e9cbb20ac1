/*
 * Stand-in for the Facebook SDK's GraphObject (stubs/): a map of properties. The Factory makes a
 * typed view of one, where getFooBar() and setFooBar(v) read and write the property "foo_bar".
 */
package com.facebook.model;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.LinkedHashMap;
import java.util.Map;

public interface GraphObject {

	Object getProperty(String propertyName);

	void setProperty(String propertyName, Object propertyValue);

	Map<String, Object> asMap();

	final class Factory {

		public static GraphObject create() {
			return create(GraphObject.class);
		}

		public static <T extends GraphObject> T create(Class<T> graphObjectClass) {
			// Properties live in a plain LinkedHashMap in this stub, whereas the Facebook SDK's
			// factory backs a graph object with a JSONObject.
			final Map<String, Object> map = new LinkedHashMap<String, Object>();
			InvocationHandler handler = new InvocationHandler() {
				@Override
				public Object invoke(Object proxy, Method method, Object[] args) {
					String name = method.getName();
					if (name.equals("getProperty")) {
						return map.get(args[0]);
					} else if (name.equals("setProperty")) {
						map.put((String) args[0], args[1]);
						return null;
					} else if (name.equals("asMap")) {
						return map;
					} else if (name.equals("toString")) {
						return map.toString();
					} else if (name.equals("hashCode")) {
						return System.identityHashCode(proxy);
					} else if (name.equals("equals")) {
						return proxy == args[0];
					} else if (name.startsWith("get")) {
						return map.get(propertyName(name));
					} else if (name.startsWith("set")) {
						map.put(propertyName(name), args[0]);
						return null;
					}
					throw new UnsupportedOperationException(name);
				}
			};
			return graphObjectClass.cast(Proxy.newProxyInstance(graphObjectClass.getClassLoader(),
					new Class<?>[] { graphObjectClass }, handler));
		}

		private static String propertyName(String accessor) {
			StringBuilder builder = new StringBuilder();
			for (char c : accessor.substring(3).toCharArray()) {
				if (Character.isUpperCase(c) && builder.length() > 0) {
					builder.append('_');
				}
				builder.append(Character.toLowerCase(c));
			}
			return builder.toString();
		}
	}
}
