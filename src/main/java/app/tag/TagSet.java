package app.tag;

/**
 * Tag集合的抽象
 * @see CommaTagSet
 */
public interface TagSet {
    /**
     * 判断逗号分隔的表达式中是否包含该tag（忽略空格）
     * @param expr 未经处理的expr
     * @return 包含该tag时返回true
     */
    boolean matches(String expr);

    /**
     * CommaTagSet returns a new instance with the same name, equal to the original.
     */
    TagSet copy();

    /**
     * @return tag的名字
     */
    String name();

    String toString();
}
