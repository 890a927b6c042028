// Stand-in for androidx.recyclerview.widget.DefaultItemAnimator (AndroidX is not served here): the
// RecyclerView stand-in does not animate rows, so this only names the default animator.
package androidx.recyclerview.widget;

public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
