package adapter;

import base.AdapterBase;

import core.AdapterContext;

/**
 * Adds nothing to AdapterBase; the context only goes to super.
 */
public final class AdapterWrapper extends AdapterBase
{

    public AdapterWrapper(AdapterContext ctx)
    {
        super(ctx);
    }

}
