package com.ibm.FormConnect.uiutil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Places each child by fractions of the container's inner size, given when it is added, such as
 * "-relx 0.2 -rely 0.0 -relwidth 0.3": x = relx * width, y = rely * height, width = relwidth *
 * width, at the child's preferred height.
 */
public class PlaceLayout implements LayoutManager {

	// component -> double[] { relx, rely, relwidth }
	Hashtable places = new Hashtable();

	public PlaceLayout() {
	}

	public void addLayoutComponent(String name, Component comp) {
		double[] place = new double[] { 0.0, 0.0, 1.0 };
		StringTokenizer tokens = new StringTokenizer(name == null ? "" : name);
		while (tokens.hasMoreTokens()) {
			String option = tokens.nextToken();
			if (!tokens.hasMoreTokens()) {
				break;
			}
			double value = Double.parseDouble(tokens.nextToken());
			if ("-relx".equals(option)) {
				place[0] = value;
			} else if ("-rely".equals(option)) {
				place[1] = value;
			} else if ("-relwidth".equals(option)) {
				place[2] = value;
			}
		}
		places.put(comp, place);
	}

	public void removeLayoutComponent(Component comp) {
		places.remove(comp);
	}

	/**
	 * Wide enough for every child to get its preferred width, as tall as the tallest child.
	 */
	public Dimension preferredLayoutSize(Container parent) {
		int width = 0;
		int height = 0;
		for (int i = 0; i < parent.getComponentCount(); i++) {
			Component c = parent.getComponent(i);
			double[] place = getPlace(c);
			Dimension d = c.getPreferredSize();
			if (place[2] > 0) {
				width = Math.max(width, (int) Math.ceil(d.width / place[2]));
			}
			height = Math.max(height, d.height);
		}
		Insets insets = parent.getInsets();
		return new Dimension(width + insets.left + insets.right, height + insets.top + insets.bottom);
	}

	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	public void layoutContainer(Container parent) {
		Insets insets = parent.getInsets();
		int width = parent.getWidth() - insets.left - insets.right;
		int height = parent.getHeight() - insets.top - insets.bottom;
		for (int i = 0; i < parent.getComponentCount(); i++) {
			Component c = parent.getComponent(i);
			double[] place = getPlace(c);
			c.setBounds(insets.left + (int) (place[0] * width), insets.top + (int) (place[1] * height),
				(int) (place[2] * width), c.getPreferredSize().height);
		}
	}

	double[] getPlace(Component c) {
		double[] place = (double[]) places.get(c);
		return (place == null) ? new double[] { 0.0, 0.0, 1.0 } : place;
	}
}
