/*
 * Final AdapterBase subclass that only hands its AdapterContext to the superclass constructor.
 */
package adapter;

import bridge.AdapterBase;

import adapter.AdapterContext;

public final class AdapterWrapper extends AdapterBase
{

    public AdapterWrapper(AdapterContext ctx)
    {
        super(ctx);
    }

}
