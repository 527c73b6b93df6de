/*
 * Models list items for a file list that mixes recognized files and message rows. FileDataBean
 * wraps a DiscernFileBean with selection and edit-visibility flags, and MessageBean carries a text
 * tag. MessageStart and MessageEnd are shared MessageBean instances that mark the edges of a
 * message run. Both subclasses implement value equality, so two separately built beans with equal
 * fields compare equal and hash alike.
 */
package app.files;

import database.DiscernFileBean;
import app.functions.StringBuilderFactory;
import kotlin.jvm.internal.Intrinsics;
import payment.util.TextUtil;

public abstract class MessageState {

    public static final MessageBean MessageStart = new MessageBean("messageStart");
    public static final MessageBean MessageEnd = new MessageBean("messageEnd");
    /**
     * EMPTY is null, so code comparing against it is doing a null check.
     */
    public static final MessageState EMPTY = null;

    /**
     * Neither constructor does any work; both subclasses pass null to this one.
     */
    public MessageState(StringBuilderFactory marker) {
    }

    public MessageState() {
    }

    public static final class FileDataBean extends MessageState {

        public final DiscernFileBean disBean;
        /**
         * isSelect and isShowEdit are mutable and feed into hashCode, so changing them on a bean
         * held in a hash-based collection leaves it under a stale hash.
         */
        public boolean isSelect;
        public boolean isShowEdit;

        /**
         * Example: isShowEdit true with mask 4 stores false, while mask 0 keeps true; isSelect is
         * never affected by mask.
         */
        public FileDataBean(DiscernFileBean disBean, boolean isSelect, boolean isShowEdit, int mask) {
            super((StringBuilderFactory) null);
            // bit 4 set in mask: isShowEdit takes its default value
            isShowEdit = ((mask & 4) != 0) ? false : isShowEdit;
            // The null check runs after the mask step but before any field is set, so a null
            // disBean throws.
            Intrinsics.checkNotNullParameter(disBean, "disBean");
            this.disBean = disBean;
            this.isSelect = isSelect;
            this.isShowEdit = isShowEdit;
        }

        @Override
        public boolean equals(Object other) {
            // Two beans are equal only when disBean (compared with areEqual), isSelect and
            // isShowEdit all match.
            if (this == other) {
                return true;
            } else if (!(other instanceof FileDataBean)) {
                return false;
            } else {
                FileDataBean otherBean = (FileDataBean) other;
                if (!Intrinsics.areEqual(this.disBean, otherBean.disBean)) {
                    return false;
                } else if (this.isSelect != otherBean.isSelect) {
                    return false;
                } else {
                    return this.isShowEdit == otherBean.isShowEdit;
                }
            }
        }

        @Override
        public int hashCode() {
            int result = this.disBean.hashCode();
            // With disBean hash h, isSelect true and isShowEdit false, the result is (h*31+1)*31.
            result = result * 31 + (this.isSelect ? 1 : 0);
            result = result * 31 + (this.isShowEdit ? 1 : 0);
            return result;
        }

        @Override
        public String toString() {
            return TextUtil.newBuilder("FileDataBean(disBean=").append(this.disBean).append(", isSelect=").append(this.isSelect).append(", isShowEdit=").append(this.isShowEdit).append(')').toString();
        }
    }

    public static final class MessageBean extends MessageState {

        public final String message;

        public MessageBean(String message) {
            super((StringBuilderFactory) null);
            this.message = message;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof MessageBean)) {
                return false;
            } else {
                MessageBean otherBean = (MessageBean) other;
                // Equality rests on message alone, so a new MessageBean("messageStart") equals
                // MessageStart.
                return !Intrinsics.areEqual(this.message, otherBean.message) ? false : true;
            }
        }

        @Override
        public int hashCode() {
            return this.message.hashCode();
        }

        @Override
        public String toString() {
            return TextUtil.newBuilder("MessageBean(message=").append(this.message).append(')').toString();
        }
    }
}
