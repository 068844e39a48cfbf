package android.support.v7.widget.b;

import android.support.v7.d.o;
import android.support.v7.widget.ev;

/**
 * Relays every event to the ev given at construction with its arguments unchanged; only the target
 * method name differs.
 */
public abstract class a_2<T2>
    extends o<T2> {

  final ev a;

  public a_2(ev callback) {
    this.a = callback;
  }

  @Override
  public void a(int position, int count) {
    this.a.c(position, count);
  }

  @Override
  public void b(int position, int count) {
    this.a.d(position, count);
  }

  @Override
  public void c(int fromPosition, int toPosition) {
    this.a.b(fromPosition, toPosition);
  }

  @Override
  public void d(int position, int count) {
    this.a.a(position, count);
  }
}
