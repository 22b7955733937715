/*
 * Supplies crash-report text naming the generator's runtime class by its canonical name, when
 * call() runs.
 */
package unnamed;

import java.util.concurrent.Callable;

class ClassNameCallable2 implements Callable
{
    final StructureFeature generator;

    public String getClassName()
    {
        return this.generator.getClass().getCanonicalName();
    }

    ClassNameCallable2(StructureFeature generator)
    {
        this.generator = generator;
    }

    @Override
    public Object call()
    {
        return this.getClassName();
    }
}
