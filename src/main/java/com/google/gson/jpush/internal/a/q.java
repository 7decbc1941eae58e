/*
 * A factory that builds reflective adapters for ordinary classes. For a requested type token it
 * collects every declared field of the class and its superclasses that the excluder allows, into
 * an ordered map keyed by name. It pairs that map with the constructor that a_4 returns for the
 * token. A field's names come from its annotation of type annotations.c, as a primary name plus
 * alternates, or otherwise from b_3. A name claimed twice raises IllegalArgumentException.
 */
package com.google.gson.jpush.internal.a;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class q
  implements com.google.gson.jpush.am
{
  /**
   * Read only as the middle part of the duplicate-name exception message.
   */
  private static final String z;
  final com.google.gson.jpush.internal.f a_4;
  private final com.google.gson.jpush.j b_3;
  private final com.google.gson.jpush.internal.s c;

  static
  {
    // XOR-decodes the obfuscated string constant
    char[] chars = "".toCharArray();
    int length = chars.length;
    int index = 0;
    if (length <= 1 || length > index)
    {
      do
      {
        int position = index;
        char[] buffer = chars;
        while (true)
        {
          char current = buffer[index];
          int key;
          switch (position % 5)
          {
          case 0:
            key = 84;
            break;
          case 1:
            key = 82;
            break;
          case 2:
            key = 14;
            break;
          case 3:
            key = 110;
            break;
          default:
            key = 115;
            break;
          }
          buffer[index] = (char) (key ^ current);
          index = position + 1;
          if (length != 0)
            break;
          buffer = chars;
          position = index;
          index = length;
        }
      }
      while (length > index);
    }
    z = new String(chars).intern();
  }

  public q(com.google.gson.jpush.internal.f constructors, com.google.gson.jpush.j namingPolicy,
      com.google.gson.jpush.internal.s excluder)
  {
    this.a_4 = constructors;
    this.b_3 = namingPolicy;
    this.c = excluder;
  }

  // adapter for a field: the one named by its adapter annotation, else the context's own
  static com.google.gson.jpush.al access$3500(q factory, com.google.gson.jpush.k context, Field field,
      com.google.gson.jpush.a.a fieldType)
  {
    com.google.gson.jpush.annotations.b annotation = field.getAnnotation(com.google.gson.jpush.annotations.b.class);
    com.google.gson.jpush.al adapter;
    if (annotation != null)
    {
      adapter = g.a(factory.a_4, context, fieldType, annotation);
      if (adapter != null)
        return adapter;
    }
    adapter = context.a(fieldType);
    return adapter;
  }

  /**
   * Example: an annotation with primary "id" and alternates {"ID","uid"} gives [id, ID, uid]; a
   * field without the annotation gives the single name that b_3 returns.
   */
  private List<String> a(Field field)
  {
    com.google.gson.jpush.j namingPolicy = this.b_3;
    com.google.gson.jpush.annotations.c annotation = field.getAnnotation(com.google.gson.jpush.annotations.c.class);
    List<String> names = new LinkedList<>();
    if (annotation == null)
    {
      names.add(namingPolicy.a(field));
    }
    else
    {
      names.add(annotation.a());
      String[] alternates = annotation.b();
      for (String alternate : alternates)
        names.add(alternate);
    }
    return names;
  }

  private Map<String, t> a(com.google.gson.jpush.k context, com.google.gson.jpush.a.a<?> typeToken, Class<?> rawType)
  {
    Map<String, t> result = new LinkedHashMap<>();
    // Interfaces have no fields to bind, so they get an empty map.
    if (!rawType.isInterface())
    {
      Type declaredType = typeToken.b();
      // Walks from the requested class up the superclass chain and stops before Object, so
      // Object's own fields are never included.
      for (; rawType != Object.class; rawType = typeToken.a())
      {
        for (Field field : rawType.getDeclaredFields())
        {
          boolean serialize = a(field, true);
          boolean deserialize = a(field, false);
          // A field is skipped only when the excluder rejects it in both directions.
          if (serialize || deserialize)
          {
            // Needed so private fields can be read and written reflectively.
            field.setAccessible(true);
            Type fieldType = com.google.gson.jpush.internal.b.a(typeToken.b(), rawType, field.getGenericType());
            List<String> names = a(field);
            t previous = null;
            int i = 0;
            while (i < names.size())
            {
              String name = names.get(i);
              // Only the first name serializes; alternates are read-only. Example: for [id, ID],
              // "id" works in both directions and "ID" only for reading.
              if (i != 0)
                serialize = false;
              com.google.gson.jpush.a.a fieldToken = com.google.gson.jpush.a.a.a(fieldType);
              boolean primitive = com.google.gson.jpush.internal.af.a((Type) fieldToken.a());
              t replaced = result.put(name, new r(this, name, serialize, deserialize, context, field, fieldToken, primitive));
              // previous keeps the first entry displaced by any of this field's names and stays
              // set once it is non-null. Example: if a subclass and its superclass both map
              // "name", the superclass put displaces the subclass entry and the exception below is
              // thrown. A field whose alternates repeat its primary name throws the same way.
              if (previous != null)
                replaced = previous;
              i++;
              previous = replaced;
            }
            if (previous != null)
              throw new IllegalArgumentException(declaredType + z + previous.g);
          }
        }
        // Moves the token to the generic superclass, resolved against the current token; the
        // loop's update step then reads the next raw class from it.
        typeToken = com.google.gson.jpush.a.a.a(com.google.gson.jpush.internal.b.a(typeToken.b(), rawType,
            rawType.getGenericSuperclass()));
      }
    }
    return result;
  }

  private boolean a(Field field, boolean serialize)
  {
    com.google.gson.jpush.internal.s excluder = c;
    return !excluder.a(field.getType(), serialize) && !excluder.a(field, serialize);
  }

  @Override
  public final <T> com.google.gson.jpush.al<T> a(com.google.gson.jpush.k context, com.google.gson.jpush.a.a<T> typeToken)
  {
    Class<Object> objectClass = Object.class;
    Class<? super T> rawType = typeToken.a();
    s<T> adapter;
    // Primitive raw types such as int.class are not assignable to Object, so this factory returns
    // null for them.
    if (!objectClass.isAssignableFrom(rawType))
    {
      adapter = null;
    }
    else
    {
      com.google.gson.jpush.internal.ae constructor = a_4.a(typeToken);
      // The field map is rebuilt on every call, with a constructor looked up for this exact token.
      adapter = new s<>(constructor, a(context, typeToken, rawType), (byte) 0);
    }
    return adapter;
  }
}
