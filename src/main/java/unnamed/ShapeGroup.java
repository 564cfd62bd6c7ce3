/*
 * Holds a named list of shape models with a closed flag, and turns itself into drawable content by
 * handing the host, layer and composition to a new ShapeContentGroup.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class ShapeGroup implements ShapeModel
{
	public final String name;
	public final List shapes;
	public final boolean closed;
	
	public ShapeGroup(String name, List shapes, boolean closed)
	{
		this.name = name;
		this.shapes = shapes;
		this.closed = closed;
	}
	
	@Override public DrawContent createContent(AnimationHost d,
	AnimationComposition o, AnimationLayer b)
	{
		return new ShapeContentGroup(d, b, this, o);
	}
	
	@Override public String toString()
	{
		return "ShapeGroup{" + "name='" + name
		+ "' Shapes: " + Arrays.toString(shapes.toArray())
		+ '}';
	}
}
