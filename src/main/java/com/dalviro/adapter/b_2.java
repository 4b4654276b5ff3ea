package com.dalviro.adapter;

import java.util.ArrayList;

/** A list of adapter items (header/footer rows). */
public class b_2 extends ArrayList<Object> {
}
