/*
 * A mutable pair of integer x, y coordinates; the empty constructor leaves both at zero.
 */
package unnamed;

public final class Point {
	public int x,y;
	public Point(){}
	public Point(int x,int y){
		this.x=x;this.y=y;
	}
}
