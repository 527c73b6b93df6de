/*
 * Immutable value holder for one tool entry. Its equality, hashing and text output all use the
 * same eight fields, so beans with equal field values act as the same key in hash-based
 * collections.
 */
package app.tool;

import payment.util.TextUtil;

import kotlin.jvm.internal.Intrinsics;

/**
 * 工具数据类
 */
public final class ToolBean {
   /**
    * Every field is final and set only by the constructor, so a bean's hash code stays stable
    * while it sits in a set or map.
    */
   public final int id;
   public final String name;
   public final int src;
   public final String type;
   public final String tutorialImg;
   public final String sharedPreferencesKey;
   public final boolean isOval;
   public final String baiduUrl;


   public ToolBean(int id, String name, int src, String type,
                   String tutorialImg, String sharedPreferencesKey, boolean isOval, String baiduUrl)
   {
      this.id = id;
      this.name = name;
      this.src = src;
      this.type = type;
      this.tutorialImg = tutorialImg;
      this.sharedPreferencesKey = sharedPreferencesKey;
      this.isOval = isOval;
      this.baiduUrl = baiduUrl;
   }

   /**
    * 判断两个ToolBean对象是否相等
    * 比较所有字段的值，只有当所有字段都相等时才认为两个对象相等
    * @param other 要比较的另一个对象
    * @return 如果两个对象的所有字段都相等则返回true，否则返回false
    */
   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof ToolBean)) {
         return false;
      }

      ToolBean that = (ToolBean) other;
      // String fields are compared with Intrinsics.areEqual, which counts two nulls as equal; the
      // ints and the boolean use ==.
      return id == that.id
              && Intrinsics.areEqual(name, that.name)
              && src == that.src
              && Intrinsics.areEqual(type, that.type)
              && Intrinsics.areEqual(tutorialImg, that.tutorialImg)
              && Intrinsics.areEqual(sharedPreferencesKey, that.sharedPreferencesKey)
              && isOval == that.isOval
              && Intrinsics.areEqual(baiduUrl, that.baiduUrl);
   }

   /**
    * 计算ToolBean对象的哈希码
    * 基于所有字段的值计算哈希码
    * @return 对象的哈希码值
    */
   @Override
   public int hashCode() {
      // Folds the fields in declaration order with multiplier 31. For example, id 1 followed by a
      // name hashing to 5 gives 31*1+5 = 36 before src is mixed in. It must cover the same fields
      // as equals so that equal beans hash alike.
      int result = Integer.hashCode(this.id);
      result = 31 * result + this.name.hashCode();
      result = 31 * result + Integer.hashCode(this.src);
      result = 31 * result + this.type.hashCode();
      result = 31 * result + this.tutorialImg.hashCode();
      result = 31 * result + this.sharedPreferencesKey.hashCode();
      // The boolean adds 1 when true and 0 when false.
      boolean ovalFlag = this.isOval ? true : this.isOval;
      result = 31 * result + (ovalFlag ? 1 : 0);
      result = 31 * result + this.baiduUrl.hashCode();
      return result;
   }

   /**
    * 生成ToolBean对象的字符串表示
    * 格式为：ToolBean(id=..., name=..., src=..., type=..., tutorialImg=..., sharedPreferencesKey=..., isOval=..., baiduUrl=...)
    * @return 包含所有字段信息的字符串表示
    */
   @Override
   public String toString() {
      StringBuilder sb = TextUtil.newBuilder("ToolBean(id=");
      sb.append(this.id);
      sb.append(", name=");
      sb.append(this.name);
      sb.append(", src=");
      sb.append(this.src);
      sb.append(", type=");
      sb.append(this.type);
      sb.append(", tutorialImg=");
      sb.append(this.tutorialImg);
      sb.append(", sharedPreferencesKey=");
      sb.append(this.sharedPreferencesKey);
      sb.append(", isOval=");
      sb.append(this.isOval);
      sb.append(", baiduUrl=");
      sb.append(this.baiduUrl);
      // StringBuilder appends a null string field as the text "null".
      sb.append(')');
      return sb.toString();
   }
}
