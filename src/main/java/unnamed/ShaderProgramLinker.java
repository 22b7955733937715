/*
 * Holds one shared instance, which initialize creates and getInstance returns; before initialize
 * runs, getInstance returns null. The instance creates GL program ids, attaches and links a
 * program's vertex and fragment shaders, and on deletion releases both shaders before deleting the
 * program. Each acquire made while linking is balanced by a release here.
 */
package unnamed;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ShaderProgramLinker {
	private static ShaderProgramLinker instance;
	private static final Logger logger = LogManager.getLogger();

	public void linkProgram(final Layout program) {
		program.getVertexShader().acquire(program);
		program.getFragmentShader().acquire(program);
		RenderHelper.linkProgram(program.getProgramId());
		// A failed link is only logged, with both shader names and up to 32768 characters of the
		// info log; the caller gets no exception.
		if (RenderHelper.getProgramParameter(program.getProgramId(),
				RenderHelper.linkStatusEnum) == 0) {
			ShaderProgramLinker.logger
					.warn(FallbackStrings.strings[~0x7e52 & 0xea1]
							+ program.getFragmentShader().getName()
							+ FallbackStrings.strings[0x1b3 & 0x14a2]
							+ program.getVertexShader().getName()
							+ FallbackStrings.strings[0xb3 & 0x2ab]);
			ShaderProgramLinker.logger.warn(RenderHelper
					.getProgramInfoLog(program.getProgramId(), 32768));
		}
	}

	public static ShaderProgramLinker getInstance() {
		return ShaderProgramLinker.instance;
	}

	public static void initialize() {
		ShaderProgramLinker.instance = new ShaderProgramLinker();
	}

	public int createProgram() {
		try {
			final int glCreateProgram = RenderHelper.createProgram();
			// Ids of zero or below are rejected as a load failure.
			if (glCreateProgram <= 0) {
				throw new ResourceLoadException(FallbackStrings.strings[0x22a0 & 0x45ea]
						+ glCreateProgram
						+ NameTable.strings[0x684f & 0x47]);
			}
			return glCreateProgram;
		} catch (final Throwable t) {
			throw sneakyThrow(t);
		}
	}

	public void deleteProgram(final Layout program) {
		program.getVertexShader().release(program);
		program.getFragmentShader().release(program);
		RenderHelper.deleteProgram(program.getProgramId());
	}

	// rethrows checked exceptions without declaring them
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
		throw (T) thrown;
	}
}
