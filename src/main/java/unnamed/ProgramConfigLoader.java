/*
 * Reads shader option definitions and the property-driven option layout for a shader program.
 * readWithIncludes and expandIncludes load shader sources through a ResourceSource and call each
 * other to inline include lines. They tag each file with a numeric id and inject version and
 * define text after the first header line. collectDefinitions parses the expanded lines into
 * ConfigOption definitions and merges them by name into one registry, which loadDefinitions sorts.
 * buildBindings and parseGroups then read Properties entries that refer to those definitions by
 * name, enable each one they reference and turn group entries into UniformBindings.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.CharArrayReader;
import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProgramConfigLoader {
   /**
    * Matched against whole lines. The first matching line marks where version text and collected
    * defines are injected.
    */
   private static final Pattern headerPattern;
   /**
    * Matched against whole lines; group 1 is the include target, resolved against the including
    * file's directory unless it starts with a given string.
    */
   private static final Pattern includePattern;
   /**
    * Names that NestedToggleEntry and GroupEntry results must carry to be accepted by
    * findDefinition; built once in the static initializer.
    */
   private static final Set<String> allowedNames;

   /**
    * Tries the ToggleEntry2 and ValueEntry parsers first and returns their result without the name
    * filter. Returns null when no parser recognizes the line.
    */
   private static ConfigOption findDefinition(String line, String source) {
      ConfigOption option = ToggleEntry2.parseEntry(line, source);
      if (option == null) {
         option = ValueEntry.parseValueEntry(line, source);
      }

      if (option != null) {
         return option;
      } else {
         ConfigOption nestedToggle = NestedToggleEntry.parseEntry(line, source);
         if (nestedToggle == null) {
            nestedToggle = GroupEntry.parseValueEntry(line, source);
         }

         // only a fixed set of names is accepted from these entry kinds
         return nestedToggle != null && allowedNames.contains(nestedToggle.getName()) ? nestedToggle : null;
      }
   }

   /**
    * Expands includes starting at depth 0 with program id 0 and a fresh include list, then splits
    * the text into lines. A missing resource gives an empty array, and so does an IOException
    * after logging; that covers the depth limit and a missing include.
    */
   private static String[] readLines(ResourceSource resourceSource, String resourceName) {
      try {
         String content = readWithIncludes(resourceName, resourceSource, 0, new ArrayList(), 0);
         return content == null ? new String[0] : DisplayManager.readAllLines(new ByteArrayInputStream(content.getBytes()));
      } catch (IOException e) {
         DisplayManager.logInfo(e.getClass().getName() + StringTable2.strings[0x959 & 0x277b] + e.getMessage());
         return new String[0];
      }
   }

   /**
    * Parses the root layout property and every property it references into one map keyed by
    * property name. parseEntries stores an entry whenever the root property exists, even with no
    * tokens, so null means only that the root property is absent.
    */
   public static Map<String, ConfigOption[]> buildBindings(Properties props, UniformBindings[] groups, ConfigOption[] definitions) {
      Map entries = new HashMap();
      String propName = StringTable4.strings[0x363 & ~0x2cd8];
      parseEntries(propName, props, entries, groups, definitions);
      return entries.isEmpty() ? null : entries;
   }

   /**
    * Opens the resource, expands its includes and returns the text with the same separator string
    * after every line, or null when the resource cannot be opened. readLines starts depth at 0 and
    * each call increments it before expanding. So the top file plus nine nested include levels are
    * read, and a tenth nested level throws.
    */
   private static String readWithIncludes(String resourceName, ResourceSource resourceSource, int programId, List<String> includeStack, int depth) throws IOException {
      if (depth >= 10) {
         throw new IOException(ClientStringTable.strings[0x21d9 & 0x31d] + depth + ClientStringTable.strings[0x131a & 0x59e] + resourceName);
      } else {
         ++depth;
         InputStream inputStream = resourceSource.openStream(resourceName);
         if (inputStream == null) {
            // A missing top-level file yields null here; a missing include is turned into an
            // IOException by expandIncludes instead.
            return null;
         } else {
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, StandardCharsets.US_ASCII);
            // The returned reader already holds fully expanded text, so the loop below only
            // re-joins its lines.
            BufferedReader expandIncludes = expandIncludes(new BufferedReader(inputStreamReader), resourceName, resourceSource, programId, includeStack, depth);
            CharArrayWriter charArrayWriter = new CharArrayWriter();

            while (true) {
               String line = expandIncludes.readLine();
               if (line == null) {
                  return charArrayWriter.toString();
               }

               charArrayWriter.write(line);
               charArrayWriter.write(StringTable2.strings[0x485d & 0x7d]);
            }
         }
      }
   }

   /**
    * Builds one group from the token list stored under the tagged group name. A token carrying the
    * tag names a nested group to merge in. A single name, optionally led by a negation mark, is a
    * toggle, or a required uniform when negated and prefixed. A name and value pair sets a value
    * option. Referenced definitions are enabled, and invalid tokens are logged and skipped.
    */
   private static UniformBindings parseGroup(String groupName, Properties props, Set<String> visited, ConfigOption[] definitions) {
      String taggedName = StringTable5.strings[0x4391 & 0x2ba3];
      String visitKey = taggedName + groupName;
      // visited is shared across the whole tree of one top-level call. A group reached a second
      // time, through a cycle or through two sibling references, is logged and contributes
      // nothing.
      if (visited.contains(visitKey)) {
         DisplayManager.logWarning(ClientStringTable.strings[0x4141 & 0x1b3] + groupName);
         return null;
      } else {
         visited.add(visitKey);
         UniformBindings group = new UniformBindings(groupName);
         String entryValue = props.getProperty(visitKey);
         String[] entries = DisplayManager.splitTokens(entryValue, StringTable2.strings[~0x7fb4 & 0xcd]);

         for(String entry : entries) {
            if (entry.startsWith(taggedName)) {
               String nestedName = entry.substring(taggedName.length());
               UniformBindings nestedGroup = parseGroup(nestedName, props, visited, definitions);
               if (nestedGroup == null) {
                  continue;
               }

               // Nested values overwrite same-named values stored earlier, and later tokens can
               // overwrite them in turn, so the last writer in token order wins. Required names
               // are copied separately because mergeFrom copies only values.
               group.mergeFrom(nestedGroup);
               group.addAllRequired(nestedGroup.getRequired());
            } else {
               String[] parts = DisplayManager.splitTokens(entry, ClientStringTable.strings[0x5312 & 0x18e]);
               if (parts.length == 1) {
                  String name = parts[0];
                  // Without the leading mark the stored toggle value is true; with it the value is
                  // false and the one-character mark is removed.
                  boolean enabled = true;
                  if (name.startsWith(StringTable4.strings[0x337d & ~0x3480])) {
                     enabled = false;
                     name = name.substring(1);
                  }

                  String prefix = ClientStringTable.strings[0x119b & 0x4303];
                  // Only a negated name with the prefix is a required uniform; a prefixed name
                  // without the mark falls through to the toggle lookup below.
                  if (!enabled && name.startsWith(prefix)) {
                     String uniformName = name.substring(prefix.length());
                     if (!Shaders.isKnownUniform(uniformName)) {
                        DisplayManager.logWarning(ClientStringTable.strings[0x945 & 0x55a4] + uniformName + ClientStringTable.strings[0x545 & 0x915] + group.getName());
                        continue;
                     }

                     group.addRequired(uniformName);
                  } else {
                     // A single name must resolve to a ToggleEntry2; any other kind, or no match,
                     // is skipped with a warning.
                     ConfigOption definition = ValueLookup.findByName(name, definitions);
                     if (!(definition instanceof ToggleEntry2)) {
                        DisplayManager.logWarning(ClientStringTable.strings[0x518e & 0x2567] + name);
                        continue;
                     }

                     // Stores the text of the boolean, for example false for a negated toggle,
                     // which ValueLookup.matches later compares against the option's value.
                     group.putValue(name, String.valueOf(enabled));
                     definition.setEnabled(true);
                  }
               } else if (parts.length != 2) {
                  DisplayManager.logWarning(ClientStringTable.strings[~0x3c60 & 0x907] + entry);
               } else {
                  String optionName = parts[0];
                  String optionValue = parts[1];
                  ConfigOption definition = ValueLookup.findByName(optionName, definitions);
                  if (definition == null) {
                     DisplayManager.logWarning(ClientStringTable.strings[0x6307 & 0x1d5e] + entry);
                  } else if (!definition.containsValue(optionValue)) {
                     DisplayManager.logWarning(ClientStringTable.strings[0x3c9 & 0x10a] + entry);
                  } else {
                     definition.setEnabled(true);
                     group.putValue(optionName, optionValue);
                  }
               }
            }
         }

         return group;
      }
   }

   /**
    * Returns, in candidate order, every candidate that appears anywhere in value as a substring. A
    * short name inside a longer one also matches: value X_AB with candidates X_A and X_AB yields
    * both.
    */
   private static String[] filterContained(String value, String[] candidates) {
      List<String> matches = new ArrayList<>();

      for(String candidate : candidates) {
         if (value.contains(candidate)) {
            matches.add(candidate);
         }
      }

      return matches.toArray(new String[0]);
   }

   /**
    * Builds a group for every property key with the group prefix, each with a fresh visited set,
    * so a group nested in another is also returned on its own. Order follows the Properties key
    * set iteration, and the result is null when no group parses.
    */
   public static UniformBindings[] parseGroups(Properties props, ConfigOption[] definitions) {
      String prefix = StringTable5.strings[0x6783 & 0x3d9];
      List<UniformBindings> groups = new ArrayList<>();

      for(Object keyObject : props.keySet()) {
         String key = (String)keyObject;
         if (key.startsWith(prefix)) {
            String groupName = key.substring(prefix.length());
            props.getProperty(key);
            UniformBindings group = parseGroup(groupName, props, new HashSet(), definitions);
            if (group != null) {
               groups.add(group);
            }
         }
      }

      if (groups.size() <= 0) {
         return null;
      } else {
         UniformBindings[] result = groups.toArray(new UniformBindings[0]);
         return result;
      }
   }

   /**
    * Reads all lines into memory and returns a reader over the rewritten text. The first header
    * line gets version text plus text built from the next line number and defaultProgramId. Each
    * include line is replaced by the recursively read file, wrapped in text carrying its id and
    * the next line number. Macro names seen from the header onward are inserted as one block right
    * after the version text.
    */
   public static BufferedReader expandIncludes(BufferedReader sourceReader, String sourceName, ResourceSource includeSource, int defaultProgramId, List<String> includeStack, int depth) throws IOException {
      // Relative includes resolve against the part of sourceName before its last separator string,
      // or against a fixed default when there is none.
      String baseDir = StringTable2.strings[0x3086 & 0x837];
      int splitIndex = sourceName.lastIndexOf(StringTable2.strings[~0x76d8 & 0x1006]);
      if (splitIndex >= 0) {
         baseDir = sourceName.substring(0, splitIndex);
      }

      CharArrayWriter tempWriter = new CharArrayWriter();
      // Stays -1 until the header line is seen; after that it is the character offset in
      // tempWriter just past the appended version text.
      int implicitHeaderInsertPos = -1;
      // Keeps insertion order and drops repeats, so each macro appears once, in the order first
      // seen.
      Set<String> extraDefines = new LinkedHashSet();
      // The 1-based number of the line being read in this file. Inserted text uses lineNumber + 1
      // so that whatever follows it is tagged with the next line's number.
      int lineNumber = 1;

      while(true) {
         String line = sourceReader.readLine();
         if (line == null) {
            char[] content = tempWriter.toCharArray();
            // defines found after the header are inserted right behind it
            if (implicitHeaderInsertPos >= 0 && extraDefines.size() > 0) {
               StringBuilder defineBlock = new StringBuilder();

               for(String define : extraDefines) {
                  defineBlock.append(ClientStringTable.strings[0x731 & 0x2194]);
                  defineBlock.append(define);
                  defineBlock.append(StringTable2.strings[0x85d & 0x205d]);
               }

               String definesString = defineBlock.toString();
               StringBuilder contentBuilder = new StringBuilder(new String(content));
               // Inserting only after every line has been read places the block ahead of all lines
               // it was collected from, inlined include text included.
               contentBuilder.insert(implicitHeaderInsertPos, definesString);
               content = contentBuilder.toString().toCharArray();
            }

            CharArrayReader expandedReader = new CharArrayReader(content);
            return new BufferedReader(expandedReader);
         }

         // Only the first matching line is treated as the header; later matches pass through
         // unchanged.
         if (implicitHeaderInsertPos < 0 && headerPattern.matcher(line).matches()) {
            String version = ClientStringTable.strings[~0x2aae & 0x993] + DisplayManager.getJavaVersionCode() + ClientStringTable.strings[0x1b3 & ~0x72ed] + DisplayManager.getGlVersionInfo().getCode() + ClientStringTable.strings[0x1753 & 0x2193] + DisplayManager.getGlslVersion().getCode() + ClientStringTable.strings[0x219f & 0x114] + ShaderHeader.getSystemDefine() + ClientStringTable.strings[0x1dc & 0x5715] + ShaderHeader.getVendorDefine() + ClientStringTable.strings[0x2594 & 0xb3c] + ShaderHeader.getRendererDefine() + StringTable2.strings[0x5d & 0x747d];
            String versionLine = line + StringTable2.strings[0x6dd & ~0x7fa0] + version;
            String pragmaInjection = ClientStringTable.strings[0x1b5 & ~0x26a8] + (lineNumber + 1) + StringTable2.strings[0xc9 & 0x685d] + defaultProgramId;
            line = versionLine + pragmaInjection;
            // Example: with 120 characters already written and a 40-character versionLine, defines
            // go at offset 160, between the version text and the injected text.
            implicitHeaderInsertPos = tempWriter.size() + versionLine.length();
         }

         Matcher includeMatcher = includePattern.matcher(line);
         if (includeMatcher.matches()) {
            String includeTarget = includeMatcher.group(1);
            String includePath;
            if (includeTarget.startsWith(StringTable2.strings[~0x63f0 & 0x4106])) {
               includePath = ClientStringTable.strings[0x78f6 & 0x3e6] + includeTarget;
            } else {
               includePath = baseDir + StringTable2.strings[0x816 & 0x510f] + includeTarget;
            }

            // includeStack is never popped. It lists every distinct path included during this
            // read, so a path keeps the id of its first inclusion.
            if (!includeStack.contains(includePath)) {
               includeStack.add(includePath);
            }

            // Ids are 1-based positions in that list, and the top file uses 0. Including a, then
            // b, then a again gives ids 1, 2, 1.
            int includeProgramId = includeStack.indexOf(includePath) + 1;
            // The included file is expanded with its own id as its default and the same depth,
            // which readWithIncludes increments.
            String includedContent = readWithIncludes(includePath, includeSource, includeProgramId, includeStack, depth);
            if (includedContent == null) {
               // A missing include aborts the whole read, and readLines then returns no lines.
               throw new IOException(ClientStringTable.strings[0x1156 & 0x7be] + sourceName);
            }

            // Drops the final character of the separator readWithIncludes added after the last
            // line; the write below adds one after this whole replacement.
            if (includedContent.endsWith(StringTable2.strings[0x25d & ~0xfa2])) {
               includedContent = includedContent.substring(0, includedContent.length() - 1);
            }

            String replacement = ClientStringTable.strings[~0x70a0 & 0x197] + includeProgramId + StringTable2.strings[0x57f & 0x5d] + includedContent + ClientStringTable.strings[0x1b38 & ~0x5ea7] + (lineNumber + 1) + StringTable2.strings[0x424d & 0x549] + defaultProgramId;
            line = replacement;
         }

         // Scanning starts on the header line itself, because the offset is set before this check.
         // Lines before the header are never scanned, while inlined include text is.
         if (implicitHeaderInsertPos >= 0 && line.contains(ShaderHeader.getMacroPrefix())) {
            String[] matchedDefines = filterContained(line, ShaderHeader.getMacroNames());
            Collections.addAll(extraDefines, matchedDefines);
         }

         tempWriter.write(line);
         tempWriter.write(StringTable2.strings[~0x4f22 & 0x5d]);
         ++lineNumber;
      }
   }

   /**
    * Parses every line of one resource and merges definitions into registry by name, so the first
    * definition seen for a name stays in the map. Names with the macro prefix are skipped. Header
    * definitions are kept only when some line of the same file is accepted by them.
    */
   private static void collectDefinitions(ResourceSource source, String resourceName, Map<String, ConfigOption> registry) {
      String[] lines = readLines(source, resourceName);

      for(String line : lines) {
         ConfigOption entry = findDefinition(line, resourceName);
         if (entry != null && !entry.getName().startsWith(ShaderHeader.getMacroPrefix()) && (!entry.isHeader() || matchesAny(entry, lines))) {
            String key = entry.getName();
            ConfigOption existing = registry.get(key);
            if (existing != null) {
               // Differing defaults for one name are logged and hide the kept definition; equal
               // defaults merge silently.
               if (!DisplayManager.objectsEqual(existing.getDefaultValue(), entry.getDefaultValue())) {
                  DisplayManager.logWarning(ClientStringTable.strings[0x20e7 & ~0x6f18] + entry.getName());
                  DisplayManager.logWarning(ClientStringTable.strings[0x5e9 & ~0x7d01] + DisplayManager.joinObjects(existing.getExtras()) + StringTable2.strings[0x4159 & ~0x70a6] + existing.getDefaultValue());
                  DisplayManager.logWarning(ClientStringTable.strings[0x41e8 & 0x18ec] + DisplayManager.joinObjects(entry.getExtras()) + StringTable2.strings[0x2359 & ~0x7ea0] + entry.getDefaultValue());
                  existing.setVisible(false);
               }

               // A missing or empty description is filled from the later definition; a non-empty
               // one is kept.
               if (existing.getDescription() == null || existing.getDescription().length() <= 0) {
                  existing.setDescription(entry.getDescription());
               }

               existing.addExtras(entry.getExtras());
            } else {
               registry.put(key, entry);
            }
         }
      }
   }

   /**
    * Parses the token list of one property into entryMap under key, recursing into properties it
    * references. Returns false only when the property is missing; otherwise it always stores an
    * array, possibly empty.
    */
   private static boolean parseEntries(String key, Properties props, Map<String, ConfigOption[]> entryMap, UniformBindings[] groups, ConfigOption[] definitions) {
      String raw = props.getProperty(key);
      if (raw == null) {
         return false;
      } else {
         List<ConfigOption> options = new ArrayList<>();
         Set<String> seen = new HashSet<>();
         String[] tokens = DisplayManager.splitTokens(raw, StringTable2.strings[~0x2eb2 & 0xd9]);

         for(String token : tokens) {
            // This token is checked before the duplicate test, so every occurrence adds a null
            // slot.
            if (token.equals(ClientStringTable.strings[0x1339 & 0x29c9])) {
               options.add(null);
            } else if (seen.contains(token)) {
               DisplayManager.logWarning(ClientStringTable.strings[0x18f & 0x410a] + token + ClientStringTable.strings[~0x6c74 & 0x610b] + key);
            } else {
               seen.add(token);
               String groupMarker = StringTable5.strings[0x137f & 0x27fd];
               if (token.equals(groupMarker)) {
                  // The group token needs parsed groups; without them it adds nothing.
                  if (groups == null) {
                     DisplayManager.logWarning(ClientStringTable.strings[~0x5a73 & 0x4b0c] + token + ClientStringTable.strings[0x14b & 0x452b] + key);
                  } else {
                     options.add(new CompositeEntry(groups, definitions));
                  }
               } else if (token.equals(StringTable2.strings[~0x7eb3 & 0x5bce])) {
                  options.add(new SimpleEntry(ClientStringTable.strings[0x15d & 0x18d]));
               } else if (!token.startsWith(StringTable2.strings[0x5fa & ~0x562d]) || !token.endsWith(StringTable2.strings[0x6113 & 0xc3])) {
                  ConfigOption definition = ValueLookup.findByName(token, definitions);
                  if (definition == null) {
                     DisplayManager.logWarning(ClientStringTable.strings[0x11f6 & 0x4307] + token + ClientStringTable.strings[0x714f & ~0x72f4] + key);
                     options.add(null);
                  } else {
                     // Referencing an option in a layout list enables it.
                     definition.setEnabled(true);
                     options.add(definition);
                  }
               } else {
                  String prefix = StringMatcher.stripPrefixAndSuffix(token, StringTable2.strings[~0x722d & 0x21f2], StringTable2.strings[0x127 & ~0x39bc]);
                  // The inner name must match a fixed pattern before it can name another property.
                  if (!prefix.matches(ClientStringTable.strings[0x290e & ~0x7ee1])) {
                     DisplayManager.logWarning(ClientStringTable.strings[0x32f & ~0x7270] + token + ClientStringTable.strings[0x50b & 0x490b] + key);
                  } else {
                     String referencedKey = StringTable2.strings[0x787 & ~0x7f69] + prefix;
                     // The referenced property is parsed into the same entryMap, and the reference
                     // is added only when that property exists.
                     if (!parseEntries(referencedKey, props, entryMap, groups, definitions)) {
                        DisplayManager.logWarning(ClientStringTable.strings[0x58f & ~0x5ec0] + token + ClientStringTable.strings[0x38b & 0x191f] + key);
                     } else {
                        options.add(new PrefixedEntry(prefix));
                     }
                  }
               }
            }
         }

         // Stored even when every token was rejected.
         entryMap.put(key, options.toArray(new ConfigOption[0]));
         return true;
      }
   }

   /**
    * Collects definitions from the base file name and then from one name per index, each across
    * all names in prefixes. Returns them sorted by name, ignoring case. Earlier sources win name
    * clashes, so the base file takes precedence. A null source yields an empty array.
    */
   public static ConfigOption[] loadDefinitions(ResourceSource resourceSource, String[] prefixes, List<Integer> indices) {
      if (resourceSource == null) {
         return new ConfigOption[0];
      } else {
         Map<String, ConfigOption> registry = new HashMap<>();
         String baseName = ClientStringTable.strings[0x2fee & 0x40f7];
         collectVariants(resourceSource, baseName, prefixes, registry);

         for(int i : indices) {
            String suffixedName = StringTable.strings[0x7bf3 & 0x3f3] + i;
            collectVariants(resourceSource, suffixedName, prefixes, registry);
         }

         ConfigOption[] result = registry.values().toArray(new ConfigOption[0]);
         Arrays.sort(result, new NameComparator());
         return result;
      }
   }

   /**
    * Fixed set consulted only by findDefinition.
    */
   private static Set<String> createAllowedNames() {
      Set<String> set = new HashSet<>();
      set.add(ClientStringTable.strings[0x4e9 & ~0x6416]);
      set.add(ClientStringTable.strings[0xaea & ~0x7e11]);
      set.add(ClientStringTable.strings[0x24ef & 0x41fb]);
      set.add(ClientStringTable.strings[0xed & ~0x4f13]);
      set.add(ClientStringTable.strings[~0x3f12 & 0x8ed]);
      set.add(ClientStringTable.strings[~0x6a00 & 0x8ee]);
      set.add(ContainerKeys.strings[0x207f & 0x527d]);
      set.add(ContainerKeys.strings[0x16ff & ~0x1780]);
      set.add(ContainerKeys.strings[~0x7368 & 0xe1]);
      set.add(ClientStringTable.strings[0x24ff & 0x3ef]);
      set.add(ContainerKeys.strings[0x1083 & 0x693]);
      set.add(ContainerKeys.strings[0x21a5 & 0x2c5]);
      set.add(ClientStringTable.strings[0x40f0 & ~0x6f0b]);
      set.add(ContainerKeys.strings[0xaf & 0x5487]);
      set.add(ClientStringTable.strings[0xf1 & 0x18f1]);
      set.add(ContainerKeys.strings[0x2099 & ~0x3b76]);
      set.add(ClientStringTable.strings[0x38f2 & 0x4f2]);
      set.add(ClientStringTable.strings[0x3fb & 0x38f3]);
      set.add(ContainerKeys.strings[0x75bb & ~0x7d74]);
      set.add(ClientStringTable.strings[~0x7f0a & 0x2f4]);
      set.add(ContainerKeys.strings[0x19f & 0x20ad]);
      set.add(ClientStringTable.strings[0x12f7 & ~0x3e0a]);
      set.add(ClientStringTable.strings[0xf6 & ~0x7508]);
      set.add(ContainerKeys.strings[~0x7f50 & 0x5ccf]);
      set.add(ClientStringTable.strings[0xcf7 & 0x21ff]);
      set.add(ClientStringTable.strings[~0x7f04 & 0x10f8]);
      set.add(ClientStringTable.strings[0x1f9 & 0x30fb]);
      set.add(ClientStringTable.strings[~0x6d00 & 0xfa]);
      set.add(ClientStringTable.strings[0x6afb & 0xfb]);
      set.add(ClientStringTable.strings[0x45fd & 0x1afc]);
      set.add(ClientStringTable.strings[0xff & 0x1fd]);
      set.add(ClientStringTable.strings[~0x3e01 & 0x1afe]);
      set.add(ClientStringTable.strings[0x78ff & ~0x7f00]);
      set.add(ClientStringTable.strings[0x790 & 0x1140]);
      return set;
   }

   /**
    * Returns true as soon as one line is accepted; an empty array gives false.
    */
   private static boolean matchesAny(ConfigOption definition, String[] lines) {
      for(String name : lines) {
         if (definition.acceptsValue(name)) {
            return true;
         }
      }

      return false;
   }

   /**
    * For each name other than one excluded value, reads two candidate paths built from prefix and
    * name and merges both into the same registry.
    */
   private static void collectVariants(ResourceSource source, String prefix, String[] names, Map<String, ConfigOption> registry) {
      for(String name : names) {
         if (!name.equals(StringTable2.strings[~0x796a & 0x110])) {
            String lowerPath = prefix + StringTable2.strings[~0x1cd9 & 0x846] + name + ContainerKeys.strings[0x40f6 & ~0x4ec9];
            String upperPath = prefix + StringTable2.strings[0x8b6 & ~0x7db9] + name + ContainerKeys.strings[0x3ab7 & 0x4577];
            collectDefinitions(source, lowerPath, registry);
            collectDefinitions(source, upperPath, registry);
         }
      }
   }

   static {
      // Compiled once when the class loads, together with allowedNames, so they are ready before
      // any static parsing method runs.
      headerPattern = Pattern.compile(ClientStringTable.strings[0x13b & ~0x3260]);
      includePattern = Pattern.compile(ClientStringTable.strings[0x61be & ~0x6ea2]);
      allowedNames = createAllowedNames();
   }
}
