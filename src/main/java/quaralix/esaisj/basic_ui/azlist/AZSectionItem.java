/*
 * Pairs a grouping key with one item's data, both fixed at construction; the key is read through
 * getKey and the data as a field.
 */
package quaralix.esaisj.basic_ui.azlist;

/**
 * 分组列表的一项：所在分组的键和数据
 */
public class AZSectionItem<T> {
    private final String key;
    public final T data;

    public AZSectionItem(String key, T data) {
        this.key = key;
        this.data = data;
    }

    public String getKey() {
        return key;
    }
}
