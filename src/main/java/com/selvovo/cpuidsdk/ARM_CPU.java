/*
 * Holds five ARM processor identification fields, each starting at -1 until a caller fills it in.
 */
package com.selvovo.cpuidsdk;

class ARM_CPU
{
	public int _implementer_id;
	public int _architecture_id;
	public int _variant_id;
	public int _part_id;
	public int _revision_id;

	public ARM_CPU()
	{
	   _implementer_id = -1;
		_architecture_id = -1;
		_variant_id = -1;
		_part_id = -1;
		_revision_id = -1;
	}
}
