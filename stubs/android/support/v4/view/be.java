// Stand-in for the support library's page change listener: the obfuscated call of
// TabPageChangeListener, which no served package answers.
package android.support.v4.view;

public abstract class be {

	/** Called on each page change. */
	public abstract void a();
}
