#!/usr/bin/env python3
"""Re-derives build/excluded-sources.txt from the compilers: starts from every file of src/main/java,
compiles, leaves out each file that kotlinc or javac reports an error in (its reason: the first
names it could not resolve), and repeats until the build compiles. Run from the project's root;
extra arguments go to mvn (e.g. -o)."""
import collections, os, re, subprocess, sys

EXC = 'build/excluded-sources.txt'
root = os.path.abspath('target/src/java') + '/'
head = [l for l in open(EXC, encoding='utf-8') if l.startswith('#')]
# A reason written by hand ("stays out: ...") is kept while the file stays out.
kept = {l.split('#')[0].strip(): l.split('#', 1)[1].strip() for l in open(EXC, encoding='utf-8')
        if not l.startswith('#') and '# stays out' in l}
left_out = {}

def write():
    with open(EXC, 'w', encoding='utf-8') as fh:
        fh.writelines(head)
        fh.writelines(f'{f}  # {r}\n' for f, r in sorted(left_out.items()))

write()
for rnd in range(1, 100):
    r = subprocess.run(['mvn', '-B', '-ntp', *sys.argv[1:], '-DskipTests', 'compile'], capture_output=True, text=True)
    lines = (r.stdout + r.stderr).splitlines()
    if r.returncode == 0:
        print(f'compiles after {rnd} rounds; {len(left_out)} files left out')
        break
    bad = collections.OrderedDict()
    for i, l in enumerate(lines):
        if not l.startswith('[ERROR]'):
            continue
        m = re.search(r'file://' + re.escape(root) + r'(\S+?\.kt):\d+:\d+ (.*)', l) \
            or re.search(re.escape(root) + r'(\S+?\.java):\[\d+,\d+\] (.*)', l)
        if not m:
            continue
        f, msg = m.groups()
        names = bad.setdefault(f, [])
        n = re.search(r"Unresolved reference '([^']+)'", msg) or re.search(r'package (\S+) does not exist', msg)
        name = n.group(1) if n else None
        if not name and 'cannot find symbol' in msg:
            for j in range(i + 1, min(i + 4, len(lines))):
                s = re.search(r'symbol:\s+\w+ (\S+)', lines[j])
                if s:
                    name = s.group(1)
                    break
        if name and name not in names:
            names.append(name)
    if not bad:
        sys.exit('the build fails outside src/main/java:\n' + '\n'.join(l for l in lines if 'ERROR' in l)[:4000])
    for f, names in bad.items():
        left_out[f] = kept.get(f) or ('needs ' + ', '.join(names[:4]) if names else 'does not compile yet')
    write()
    print(f'round {rnd}: {len(bad)} more left out, {len(left_out)} in all', flush=True)
