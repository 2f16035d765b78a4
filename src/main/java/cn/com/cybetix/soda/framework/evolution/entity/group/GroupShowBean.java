/*
 * Pairs one shown item with the group it belongs to, its position and the group's total size, so
 * the set can be passed between Android components in a Parcel. writeToParcel writes the group,
 * then the item, then the position, then the total. The Creator reads them back in that same
 * order, so the two must change together. The item's type does not survive the parcel: it comes
 * back as an Object, which is why the Creator yields GroupShowBean<?>.
 */
package cn.com.cybetix.soda.framework.evolution.entity.group;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.cybetix.soda.framework.evolution.entity.Entity;

import kotlin.jvm.internal.Intrinsics;

public final class GroupShowBean<T> implements Entity {

  /**
   * Android finds this static field by name when it rebuilds the object from a Parcel.
   */
  public static final Parcelable.Creator<GroupShowBean<?>> CREATOR = new Creator();
  private final GroupOutBean groupOutBean;
  private final T showBean;
  private final int showPosition;
  private final int totalSize;

  public GroupShowBean(GroupOutBean groupOutBean, T showBean, int showPosition, int totalSize) {
    Intrinsics.checkNotNullParameter(groupOutBean, "groupOutBean");
    this.groupOutBean = groupOutBean;
    this.showBean = showBean;
    this.showPosition = showPosition;
    this.totalSize = totalSize;
  }

  public int describeContents() {
    return 0;
  }

  public final GroupOutBean getGroupOutBean() {
    return this.groupOutBean;
  }

  public final T getShowBean() {
    return this.showBean;
  }

  public final int getShowPosition() {
    return this.showPosition;
  }

  public final int getTotalSize() {
    return this.totalSize;
  }

  public String toJson(boolean pretty) {
    return Entity.DefaultImpls.toJson(this, pretty);
  }

  public void writeToParcel(Parcel out, int flags) {
    Intrinsics.checkNotNullParameter(out, "out");
    // The group writes its own fields inline first, so that GroupOutBean.CREATOR can read them
    // back from the same position.
    this.groupOutBean.writeToParcel(out, flags);
    // Parcel.writeValue supports only the value types Parcel knows and throws a RuntimeException
    // for any other type, so T must be one of those.
    out.writeValue(this.showBean);
    out.writeInt(this.showPosition);
    out.writeInt(this.totalSize);
  }

  public static final class Creator implements android.os.Parcelable.Creator<GroupShowBean<?>> {

    public final GroupShowBean<?> createFromParcel(Parcel parcel) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      GroupOutBean groupBean = GroupOutBean.CREATOR.createFromParcel(parcel);
      Object showBean = parcel.readValue(GroupShowBean.class.getClassLoader());
      // Java evaluates arguments left to right, so the first readInt supplies showPosition and the
      // second supplies totalSize, matching the write order.
      return new GroupShowBean(groupBean, showBean, parcel.readInt(), parcel.readInt());
    }

    public final GroupShowBean<?>[] newArray(int size) {
      return new GroupShowBean[size];
    }
  }
}
